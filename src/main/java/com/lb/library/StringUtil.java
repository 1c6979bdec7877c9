/*
 * Both helpers tolerate bad input: parseInt falls back to a default value, and compare orders
 * nulls first and tries a numeric comparison before text order.
 */
package com.lb.library;

public class StringUtil {
    public static int parseInt(String text, int defaultValue) {
        try {
            // The trim lets " 42 " parse. A null text throws NullPointerException and a non-number
            // throws NumberFormatException; both are RuntimeExceptions, so either returns
            // defaultValue.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Compares version codes such as "100" and "101" by number, falling back to text order. */
    public static int compare(String first, String second) {
        if (first == null || second == null) {
            // Nulls sort first: null against null gives 0, null against "5" gives -1, and "5"
            // against null gives 1.
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        try {
            return Long.compare(Long.parseLong(first.trim()), Long.parseLong(second.trim()));
        } catch (NumberFormatException e) {
            // If either side is not a whole number, for example "10" against "9a", text order
            // decides, so "10" comes before "9a".
            return first.compareTo(second);
        }
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
