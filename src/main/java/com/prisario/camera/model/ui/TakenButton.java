/*
 * Draws a round capture button as four layers in a square centred in the padded area: an outer
 * ring, a progress arc over that ring, a filled inner circle and a state icon on top. The look of
 * each layer is chosen by mState (idle, waiting or running) and by mRecordModel, which switches
 * between the photo and record icon sets and turns the inner circle on. The setters for state,
 * progress, scale and record mode only store the value and invalidate. onDraw then works out all
 * geometry each frame from mContentRect and mIconRect, which onSizeChanged sets. While pressed,
 * touches fade the view's alpha, and clicks can give haptic feedback.
 */
package com.prisario.camera.model.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.settings.AppSettings;

import com.prisario.camera.activity.camera.bottom.TakenButtonAnimator;
import com.prisario.camera.model.ui.rotate.RotationManager;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.attrs.StyleableAttrIds;

public class TakenButton extends View {
    public static final int PHOTO_MODEL = 0;
    public static final int VIDEO_MODEL = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;

    private Drawable mTakenIdleIcon;
    private Drawable mTakenWaitingIcon;
    private Drawable mTakenRunningIcon;
    private Drawable mRecordIdleIcon;
    private Drawable mRecordWaitingIcon;
    private Drawable mRecordRunningIcon;

    /**
     * Fraction of a full turn swept by the progress arc, so 0.25 draws a quarter circle; setState
     * resets it to 0.
     */
    private float mProgress;
    /**
     * Multiplies the ring radius and the inner circle radius, except while running.
     */
    private float mScale = 1.0f;

    /**
     * Icon size read from attributes; it only seeds iconSize and the first icon bounds.
     */
    private int mIconSize;
    /**
     * Size used to lay out the icon in onSizeChanged. setIconSize changes it without a relayout,
     * so it takes effect on the next size change.
     */
    private int iconSize;
    private float mRingWidth;
    private float mRingSpace;

    private Paint mPaint;

    private final Rect mContentRect;
    private final Rect mIconRect;
    private final RectF mRingRectF;
    private int mState = STATE_IDLE;
    private TakenButtonAnimator mAnimation;
    private ObjectAnimator startAnim;
    private ObjectAnimator endAnim;
    private boolean vibrationFeedback;
    private boolean mRecordModel;

    /**
     * Builds the view without attributes. Icons stay null, ring width, ring space and icon size
     * stay 0, and the white theme stays off, so the non-white ring colors apply.
     */
    public TakenButton(Context context) {
        super(context);
        // The vibration choice is read once here; later changes to the setting need
        // setVibrationFeedback.
        setVibrationFeedback(AppSettings.getInstance().isVibrationFeedback());
        mContentRect = new Rect();
        mIconRect = new Rect();
        mRingRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A press fades the view out and a release fades it back, 130 ms each, by animating the
        // view's alpha property.
        startAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        startAnim.setDuration(130);
        endAnim = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1f);
        endAnim.setDuration(130);
    }

    public TakenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVibrationFeedback(AppSettings.getInstance().isVibrationFeedback());
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, StyleableAttrIds.TAKEN_BUTTON);
        mTakenIdleIcon = loadDrawable(context, typedArray, 6);
        mTakenWaitingIcon = loadDrawable(context, typedArray, 8);
        mTakenRunningIcon = loadDrawable(context, typedArray, 7);
        mRecordIdleIcon = loadDrawable(context, typedArray, 1);
        mRecordWaitingIcon = loadDrawable(context, typedArray, 3);
        mRecordRunningIcon = loadDrawable(context, typedArray, 2);
        // Attribute defaults are in pixels: 48 for the icon, and 6 each for ring width and ring
        // space.
        mIconSize = typedArray.getDimensionPixelOffset(0, 48);
        iconSize = mIconSize;
        mRingWidth = typedArray.getDimensionPixelOffset(5, 6);
        mRingSpace = typedArray.getDimensionPixelOffset(4, 6);
        typedArray.recycle();

        mWhiteTheme = true;
        mContentRect = new Rect();
        mIconRect = new Rect();
        mRingRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is set once here; onDraw only switches color and style for each layer.
        mPaint.setStrokeWidth(mRingWidth);
        mIconRect.set(0, 0, mIconSize, mIconSize);

        startAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        startAnim.setDuration(130);
        endAnim = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1f);
        endAnim.setDuration(130);
    }

    private Drawable getIcon() {
        // Idle and waiting pick the matching icon of the current mode. Any other state value falls
        // through to the running icon.
        return mState == STATE_IDLE ? (mRecordModel ? mRecordIdleIcon : mTakenIdleIcon) : mState == STATE_WAITING ? (mRecordModel ? mRecordWaitingIcon : mTakenWaitingIcon) : (mRecordModel ? mRecordRunningIcon : mTakenRunningIcon);
    }

    private int getInnerCircleColor() {
        // Only record mode fills the inner circle, with opaque white normally and a low-alpha tint
        // while running. Photo mode returns transparent, which onDraw skips.
        return mRecordModel ? (mState == STATE_RUNNING ? 0x1A000000 : 0xFFFFFFFF) : Color.TRANSPARENT;
    }

    private int getProgressColor() {
        // Only the running state gives a non-transparent color, so the progress arc is drawn only
        // then.
        return mState == STATE_IDLE ? Color.TRANSPARENT : mState == STATE_WAITING ? Color.TRANSPARENT : 0xFFFF75A0;
    }

    private int getRingColor() {
        // Under the white theme, the idle ring and the photo-mode waiting ring share the progress
        // color, while record-mode waiting and running use a low-alpha tint. Without it, idle and
        // waiting use opaque white.
        return mState == STATE_IDLE ? (mWhiteTheme ? 0xFFFF75A0 : 0xFFFFFFFF) : mState == STATE_WAITING ? (mWhiteTheme ? (mRecordModel ? 0x1A000000 : 0xFFFF75A0) : 0xFFFFFFFF) : (mWhiteTheme ? 0x1A000000 : 0x1AFFFFFF);
    }

    private Drawable loadDrawable(Context context, TypedArray typedArray, int index) {
        int resId = typedArray.getResourceId(index, -1);
        return resId != -1 ? AppCompatResources.getDrawable(context, resId) : null;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getState() {
        return mState;
    }

    public boolean isRecordModel() {
        return mRecordModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so RotationManager holds this view
        // only while it is attached.
        RotationManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RotationManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = mContentRect.centerX();
        int centerY = mContentRect.centerY();

        int ringColor = getRingColor();
        // Subtracting half the stroke keeps the ring inside the content square. With width 200 and
        // ring width 6, the radius is (100 - 3 - 0.5) * mScale = 96.5 at scale 1, so the outer
        // edge sits at 99.5.
        float ringRadius = (mContentRect.width() / 2f - (mRingWidth / 2) - 0.5f) * mScale;
        mRingRectF.set(0, 0, ringRadius * 2, ringRadius * 2);
        mRingRectF.offsetTo(centerX - ringRadius, centerY - ringRadius);
        if (ringColor != Color.TRANSPARENT) {
            mPaint.setColor(ringColor);
            mPaint.setStyle(Paint.Style.STROKE);
            // Starts at -90 degrees, the top, so the progress arc drawn next over the same rect
            // begins at the same point and grows clockwise.
            canvas.drawArc(mRingRectF, -90f, 360f, false, mPaint);
        }

        int progressColor = getProgressColor();
        if (progressColor != Color.TRANSPARENT) {
            mPaint.setColor(progressColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(mRingRectF, -90f, 360f * mProgress, false, mPaint);
        }

        int innerCircleColor = getInnerCircleColor();
        if (innerCircleColor != Color.TRANSPARENT) {
            mPaint.setColor(innerCircleColor);
            mPaint.setStyle(Paint.Style.FILL);
            // Leaves mRingSpace between the ring and the fill: with 200, 6 and 6 the radius is 100
            // - 6 - 6 - 0.5 = 87.5.
            float radius = mContentRect.width() / 2f - mRingWidth - mRingSpace - 0.5f;
            if (mState == STATE_RUNNING) {
                // While running, the fill shrinks to 45 percent, about 39.4 in that example, and
                // ignores mScale.
                canvas.drawCircle(centerX, centerY, radius * 0.45f, mPaint);
            } else {
                canvas.drawCircle(centerX, centerY, radius * mScale, mPaint);
            }
        }

        // Drawn last so the icon sits above the ring and the fill.
        Drawable icon = getIcon();
        if (icon != null) {
            icon.setBounds(mIconRect);
            icon.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // Uses the smaller padded side so the drawing stays circular: 300 by 200 with no padding
        // gives a 200 square offset 50 from the left.
        int size = Math.min(width, height);

        mContentRect.set(0, 0, size, size);
        mContentRect.offsetTo(getPaddingLeft() + (width - size) / 2, getPaddingTop() + (height - size) / 2);
        int iconLeft = mContentRect.left + (mContentRect.width() - iconSize) / 2;
        int iconTop = mContentRect.top + (mContentRect.height() - iconSize) / 2;
        mIconRect.set(0, 0, iconSize, iconSize);
        mIconRect.offsetTo(iconLeft, iconTop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ending the opposite animator first keeps two animators from writing alpha at once;
            // the new one then starts from its own start value.
            if (endAnim.isRunning()) {
                endAnim.end();
            }
            startAnim.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (startAnim.isRunning()) {
                startAnim.end();
            }
            endAnim.start();
        }
        // Passing the event on keeps the normal press and click handling that leads to
        // performClick.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (vibrationFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the vibration follow only the app setting, even
            // when system haptic feedback is off.
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return super.performClick();
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setLocation(final int[] location, final boolean animation) {
        // Posted to the view's message queue, so the move runs later on the UI thread. The
        // animator is created on first use and reused after that. The runnable captures the array
        // reference, so it sees any changes made to the array before it runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (mAnimation == null) {
                    mAnimation = new TakenButtonAnimator(TakenButton.this);
                }
                mAnimation.animateToLocation(location, animation);
            }
        });
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setRecordModel(boolean recordModel) {
        this.mRecordModel = recordModel;
        invalidate();
    }

    public void setScale(float scale) {
        this.mScale = scale;
        invalidate();
    }

    public void setState(int state) {
        // Progress restarts at 0 on every call, even when the same state is set again.
        this.mState = state;
        this.mProgress = 0;
        invalidate();
    }

    public void setVibrationFeedback(boolean vibrationFeedback) {
        this.vibrationFeedback = vibrationFeedback;
    }

    private boolean mWhiteTheme;

    // The white theme set in the constructor is always kept.
    public void setWhiteTheme(boolean whiteTheme) {
    }
}
