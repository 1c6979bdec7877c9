/*
 * Static switches read at each call. log and logException write only while DEBUG is true, and all
 * three fields are public and mutable at run time.
 */
package com.lb.library;

import android.util.Log;

/**
 * Debug switches; all off in the release build.
 */
public class DebugConfig {
    public static boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean enabled = false;

    public static void log(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void logException(String tag, Throwable e) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
