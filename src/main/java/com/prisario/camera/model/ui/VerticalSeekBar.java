/*
 * Turns the AppCompat seek bar into a vertical one whose value grows from bottom to top. Measuring
 * and size changes pass swapped width and height to the superclass, and onDraw rotates the canvas
 * so the superclass draws its horizontal track upright. Its own touch handling maps the touch's Y
 * coordinate to progress and reports start and stop to the listener kept here. Behind the bar it
 * draws a shadowed guide line with a centre tick, whose color updateTheme switches.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.lb.library.DisplayUtil;

import photo.cameraselfie.sweet.camera.R;

/**
 * 竖向SeekBar
 */
public class VerticalSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {


    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it decides whether a move updates
     * progress.
     */
    private boolean mIsDragging;
    private float mTouchDownY;
    private int mScaledTouchSlop;
    float mTouchProgressOffset;
    /**
     * When true, a press waits until the touch passes the slop before dragging, so a scrolling
     * parent can still take the gesture.
     */
    private boolean isInScrollingContainer = false;

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // A shadow layer on lines renders with hardware acceleration only from API 28, so
            // older versions draw this view in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtil.dp2px(context, 2.0f));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(1, 0f, 0f, 0x90000000);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    private void attemptClaimDrag() {
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            // Stops the parent from intercepting the rest of the gesture once dragging starts.
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean isInScrollingContainer() {
        return isInScrollingContainer;
    }

    public void setInScrollingContainer(boolean isInScrollingContainer) {
        this.isInScrollingContainer = isInScrollingContainer;
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree rotation, shifting by the height puts the origin at the bottom
        // left. The superclass's x from 0 to height then maps to screen y from height to 0.
        c.translate(-getHeight(), 0);
        super.onDraw(c);


    }

    @Override
    public void draw(Canvas canvas) {
        float x = getWidth() / 2;
        // The guide runs down the horizontal centre, inset at both ends by the left padding.
        canvas.drawLine(x, getPaddingLeft(), x, getHeight() - getPaddingLeft(), paint);
        float cy = getHeight() / 2;
        // The centre tick is four stroke widths long. Both lines are drawn before super.draw, so
        // the track and thumb cover them.
        canvas.drawLine(x - paint.getStrokeWidth() * 2, cy, x + paint.getStrokeWidth() * 2, cy, paint);
        super.draw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar by swapping the specs, then swaps the measured result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the superclass the rotated size so its track layout matches the frame set up in
        // onDraw.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    private Paint paint;


    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        this.onSeekBarChangeListener = l;
    }

    /**
     * These hooks exist because onTouchEvent replaces the superclass's touch handling and has to
     * report tracking to the stored listener itself.
     */
    void onStartTrackingTouch() {
        mIsDragging = true;
        if (onSeekBarChangeListener != null)
            onSeekBarChangeListener.onStartTrackingTouch(this);
    }

    void onStopTrackingTouch() {
        mIsDragging = false;
        if (onSeekBarChangeListener != null)
            onSeekBarChangeListener.onStopTrackingTouch(this);
    }

    private void trackTouchEvent(MotionEvent event) {
        final int height = getHeight();
        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();

        // Example: height 300 with padding 10 at top and bottom gives 280. A touch at y 150
        // becomes 280 - 150 + 10 = 140, a scale of 0.5, so with max 100 progress is 50 plus
        // mTouchProgressOffset.
        final int available = height - top - bottom;
        int y = (int) event.getY();
        float scale;
        float progress = 0.0f;

        // Touches below the padded area clamp to 0 and touches above it clamp to max;
        // mTouchProgressOffset is added only inside the range.
        if (y > height - bottom) {
            scale = 0.0f;
        } else if (y < top) {
            scale = 1.0f;
        } else {
            progress = mTouchProgressOffset;
            y = available - y + top;
            scale = (float) y / (float) available;
        }
        progress += scale * getMax();
        // The cast truncates, so 49.9 becomes 49.
        setProgress((int) progress);
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass after each change, so the superclass lays out again with
        // the rotated dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Inside a scrolling container only the starting Y is recorded; dragging begins
                // once a move passes the touch slop.
                if (isInScrollingContainer()) {
                    mTouchDownY = event.getY();
                } else {
                    setPressed(true);
                    invalidate();
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    attemptClaimDrag();
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                } else {
                    final float y = event.getY();
                    if (Math.abs(y - mTouchDownY) > mScaledTouchSlop) {
                        setPressed(true);
                        invalidate();
                        onStartTrackingTouch();
                        trackTouchEvent(event);
                        attemptClaimDrag();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                }

                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Returning true while enabled keeps the rest of the gesture's events coming here.
        return true;
    }

    private boolean isThemeColor;

    public void updateTheme(boolean theme) {
        // Repaints only on a change: true uses the accent color and false uses white.
        if (isThemeColor != theme) {
            paint.setColor(theme ? getContext().getResources().getColor(R.color.colorAccent) : Color.WHITE);
            invalidate();
        }
        this.isThemeColor = theme;
    }

    public boolean isThemeColor() {
        return isThemeColor;
    }
}
