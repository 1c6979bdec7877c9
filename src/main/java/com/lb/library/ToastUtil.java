package com.lb.library;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The third value is the duration: anything but Toast.LENGTH_LONG shows a short toast. */
    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
