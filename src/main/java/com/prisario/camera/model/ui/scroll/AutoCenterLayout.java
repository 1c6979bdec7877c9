/*
 * Lays tabs out horizontally and slides all of them by one shared translationX so the current tab
 * sits at the horizontal centre. Every touch is intercepted and fed to a GestureDetector. A tap
 * picks the tab under the finger, and a horizontal fling moves one tab. Both paths and
 * setCurrentItem go through select, which clamps the index, re-centres through update and notifies
 * the listener. onLayout calls update again, so a selection made before the view has a width is
 * centred once it does.
 */
package com.prisario.camera.model.ui.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of text tabs that keeps the current one in the middle and selected. A tap on a tab or a
 * horizontal swipe moves the current tab; every change, also from setCurrentItem, is reported.
 */
public class AutoCenterLayout extends LinearLayout {
    private final GestureDetector detector;
    private OnCenterIndexChangedListener listener;
    /**
     * Index of the centred tab; with no children it holds the requested index, floored at 0, for
     * the first layout.
     */
    private int current;

    public AutoCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down is required for the GestureDetector to deliver the tap or
                // fling that follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Hit test adds translationX because tabs are shifted by animation, not
                    // layout; e.g. a tab laid out at 300 with translation -120 is hit from 180 to
                    // 180 plus its width.
                    float left = child.getLeft() + child.getTranslationX();
                    if (e.getX() >= left && e.getX() < left + child.getWidth()) {
                        select(i);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only mostly horizontal flings count; a left swipe (negative vx) moves one tab
                // forward, a right swipe one back, at any speed.
                if (Math.abs(vx) > Math.abs(vy)) {
                    select(current + (vx < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnCenterIndexChangedListener(OnCenterIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        select(index);
    }

    private void select(int index) {
        if (getChildCount() == 0) {
            // No tabs yet: remember the index without notifying.
            current = Math.max(0, index);
            return;
        }
        // Clamped, e.g. 7 with five tabs gives 4; the listener is told even when the index did not
        // change, always with settled true.
        current = Math.max(0, Math.min(getChildCount() - 1, index));
        update();
        if (listener != null) {
            listener.onCenterIndexChanged(current, true);
        }
    }

    /** Re-centres the current tab (after a text change, for example). */
    public void update() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == current);
        }
        View child = current < getChildCount() ? getChildAt(current) : null;
        // Before the first layout the width is 0; onLayout runs update again then.
        if (child == null || getWidth() == 0) {
            return;
        }
        // Every tab moves by the same offset, e.g. width 1000 and a tab spanning 600..800 gives
        // 500 - 700 = -200.
        float offset = getWidth() / 2f - (child.getLeft() + child.getWidth() / 2f);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(offset).setDuration(200).start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        update();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get touches; taps are resolved by the hit test in onSingleTapUp instead.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
