/*
 * True only when every bit of flag is set in flags. For example, flags 0b0110 with flag 0b0011
 * gives false, and flag 0 always gives true.
 */
package com.lb.library;

public class FlagUtil {
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
