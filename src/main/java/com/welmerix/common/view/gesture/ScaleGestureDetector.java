package com.welmerix.common.view.gesture;

import android.content.Context;
import android.view.MotionEvent;

/** Two-finger pinch detector with settable minimum span and span slop (in px). */
public class ScaleGestureDetector {
    private final OnScaleGestureListener listener;
    private int minSpan;
    private int spanSlop;
    private boolean inProgress;
    private float initialSpan;
    private float prevSpan;
    private float currSpan;

    public ScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        this.listener = listener;
    }

    /** Double-tap-and-drag scaling is not offered; kept for callers that turn it off. */
    public void setQuickScaleEnabled(boolean enabled) {
    }

    public void setMinSpan(int minSpan) {
        this.minSpan = minSpan;
    }

    public void setSpanSlop(int spanSlop) {
        this.spanSlop = spanSlop;
    }

    public float getScaleFactor() {
        return prevSpan > 0 ? currSpan / prevSpan : 1f;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2)) {
            if (inProgress) {
                inProgress = false;
                listener.onScaleEnd(this);
            }
            initialSpan = 0;
            return true;
        }
        float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (initialSpan == 0 || action == MotionEvent.ACTION_POINTER_DOWN) {
            initialSpan = span;
            prevSpan = currSpan = span;
            return true;
        }
        currSpan = span;
        if (!inProgress && span >= minSpan && Math.abs(span - initialSpan) > spanSlop) {
            inProgress = listener.onScaleBegin(this);
            prevSpan = span;
            return true;
        }
        if (inProgress && action == MotionEvent.ACTION_MOVE && listener.onScale(this)) {
            prevSpan = currSpan;
        }
        return true;
    }

    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }
}
