/*
 * Device checks: the maker name is matched ignoring case, and a system feature is tested for
 * Chrome OS.
 */
package com.lb.library;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class DeviceUtil {
    public static boolean isHuawei() {
        // A null maker becomes "", so both checks give false. Locale.ROOT keeps lowercasing
        // independent of the device language.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("huawei") || maker.contains("honor");
    }

    public static boolean isChromeOS() {
        // Gives false until AppHolder has been filled.
        Context context = AppHolder.getInstance().getContext();
        return context != null && context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }
}
