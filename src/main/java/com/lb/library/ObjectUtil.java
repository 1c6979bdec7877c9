/*
 * Equality that accepts null: two nulls are equal, and null is never equal to non-null.
 */
package com.lb.library;

public class ObjectUtil {
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
