/*
 * Adds a single play-sign text view as an overlay window at the screen's bottom end corner, and
 * removes it again. The view field is the only state and is non-null while the badge is attached,
 * so repeated show calls add nothing and hide does nothing when no badge is shown.
 */
package com.prisario.gallery.module.video.play.floating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.lb.library.AppHolder;

/**
 * Small always-on-top badge shown while a video plays in the background; needs the "draw over
 * other apps" permission, without it nothing is shown.
 */
public class FloatingPlayerWindow {
    private TextView view;

    public void show() {
        Context context = AppHolder.getInstance().getContext();
        // Returns without change when a badge is already attached, when the app context is not
        // set, or when the overlay permission is not granted.
        if (view != null || context == null || !Settings.canDrawOverlays(context)) {
            return;
        }
        view = new TextView(context);
        view.setText("\u25B6");
        view.setTextSize(24);
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 12, 24, 12);
        // API 26 and later need TYPE_APPLICATION_OVERLAY for app overlays, so TYPE_PHONE is used
        // only below that; FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, lp);
    }

    public void hide() {
        if (view == null) {
            return;
        }
        ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        // Cleared after removal so a later show builds and attaches a new badge.
        view = null;
    }
}
