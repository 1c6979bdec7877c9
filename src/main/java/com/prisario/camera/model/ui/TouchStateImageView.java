/*
 * Turns raw touch events into a pressed/released callback without any click handling. A down
 * reports true, an up or cancel reports false, and moves report nothing.
 */
package com.prisario.camera.model.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An image button that reports press (true) and release (false), e.g. the compare button. */
public class TouchStateImageView extends AppCompatImageView {
    private OnTouchStateChangedListener listener;

    public TouchStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchStateChangedListener(OnTouchStateChangedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // getActionMasked strips the pointer index, so a second finger's ACTION_POINTER_DOWN
        // matches neither branch.
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            if (listener != null) listener.onTouchStateChanged(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            if (listener != null) listener.onTouchStateChanged(false);
        }
        // Returning true for the down while enabled is what makes the later up or cancel arrive
        // here.
        return isEnabled();
    }

    public interface OnTouchStateChangedListener {
        void onTouchStateChanged(boolean down);
    }
}
