package com.lb.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class NavigationBarUtil {
    /** Transparent navigation bar with the content laid out behind it; light sets dark icons. */
    public static void setTranslucent(Activity activity, boolean light) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        StatusBarUtil.setUiFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StatusBarUtil.setUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }
}
