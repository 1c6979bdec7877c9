/*
 * Thin wrappers over View visibility, selection, background and layout direction. runAfterLayout
 * defers a task until the view has finished layout.
 */
package com.lb.library;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        // Visible is the inverse of gone, so false hides the view with GONE rather than INVISIBLE.
        setGone(view, !visible);
    }

    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible here.
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Runs now if view is laid out, else once its next layout is done. */
    public static void runAfterLayout(final View view, final Runnable runnable) {
        // A view that was laid out but still has a layout request pending waits for that pass, so
        // the runnable sees the final sizes.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            runnable.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before running, so the runnable runs once even though
                // global layout fires again on every later pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
