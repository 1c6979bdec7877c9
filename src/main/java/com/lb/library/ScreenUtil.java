/*
 * Screen measurements in pixels. They are read from the context's resource display metrics or from
 * the default display through WindowManager. System bar heights come from the platform's own
 * dimension resources, looked up by name, and are 0 when that resource is missing.
 */
package com.lb.library;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter side is the same in both orientations: 1080x2340 gives 1080 either way.
     */
    public static int getShortSide(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity, false);
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Any orientation other than landscape, including undefined, gives false.
     */
    public static boolean isLandscape(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** With real set, the whole display including the system bars. */
    public static DisplayMetrics getDisplayMetrics(Context context, boolean real) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (real) {
            // getRealMetrics covers the whole panel; getMetrics can leave out system decorations
            // such as the navigation bar.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, so the height falls back to 0 instead of
        // throwing.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
