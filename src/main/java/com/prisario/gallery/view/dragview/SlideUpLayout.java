package com.prisario.gallery.view.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame that reads vertical swipes over its content: a long swipe down closes the screen, a long
 * swipe up opens the details. Horizontal moves go on to the children (the pager).
 */
public class SlideUpLayout extends FrameLayout {
    public interface SlideUpListener {
        void onClose();

        void onOpenDetail();
    }

    private SlideUpListener listener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideUpListener(SlideUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            return dy > touchSlop && dy > dx * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dy = event.getY() - downY;
            float limit = getHeight() / 5f;
            if (dy > limit) {
                listener.onClose();
            } else if (-dy > limit) {
                listener.onOpenDetail();
            }
        }
        return true;
    }
}
