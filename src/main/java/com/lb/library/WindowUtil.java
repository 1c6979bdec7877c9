package com.lb.library;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class WindowUtil {
    /** Before setContentView: content reaches into the display cutout and behind the status bar. */
    public static void prepare(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        StatusBarUtil.setTranslucent(activity);
    }
}
