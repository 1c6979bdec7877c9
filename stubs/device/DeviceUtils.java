package device;

import android.os.Build;

/** Stand-in for the face-effects SDK's device helper. */
public class DeviceUtils {
    /** Performance level from the CPU count: 1 low, 2 middle, 3 high. */
    public static int getDeviceLevel(boolean refresh) {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores >= 8 ? 3 : cores >= 4 ? 2 : 1;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
