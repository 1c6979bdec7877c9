package com.lb.library;

import android.os.Build;

public class SdkUtil {
    /** True from Android 10, where apps see shared storage only through MediaStore and SAF. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
