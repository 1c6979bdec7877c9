/*
 * Logs a throwable at error level, with its toString as the message and its stack trace attached.
 */
package com.lb.library;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
