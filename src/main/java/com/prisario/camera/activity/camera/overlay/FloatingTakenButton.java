/*
 * Draws a draggable ring over the camera view that acts as a floating shutter. A tap in the ring,
 * or in the real button's bounds while the ring is hidden, calls performClick on the bound
 * TakenButton. Dragging from the real button pulls a ring out, and dropping the ring near the
 * button's centre hides it again. The shown state is saved in AppSettings. The button's bounds
 * come from its layout-change listener, so touches are ignored until bindTakeButton has been
 * called and the button has laid out.
 */
package com.prisario.camera.activity.camera.overlay;

import androidx.core.math.MathUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.settings.AppSettings;

import app.ui.attrs.StyleableAttrIds;

import com.prisario.camera.model.ui.TakenButton;
import com.lb.library.ViewUtil;
import com.lb.library.DisplayUtil;

public class FloatingTakenButton extends View implements View.OnLayoutChangeListener {

	private TakenButton mTakenButton;
	private final RectF mDrawBounds;
	private final RectF mTakenButtonBounds;

	private final Paint mPaint;
	private final GestureDetector mGestureDetector;
	/**
	 * The first non-zero size places the ring at the right edge with its centre at 45% of the
	 * height.
	 */
	private boolean mNeedSetInitPosition = true;
	private boolean mShown;

	private float mStrokeWidth;

	/**
	 * Set by the gesture listener during a drag and read in onTouchEvent when the finger lifts.
	 */
	public boolean mGestureMoved;

	private final float mMinCheckSpacing;

	public FloatingTakenButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, mOnGestureListener);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xFFFF75A0);
		mDrawBounds = new RectF();
		mTakenButtonBounds = new RectF();
		// Defaults of 80 dp for the ring and 5 dp for the stroke; attribute index 0 overrides the
		// size and index 1 the stroke.
		float size = DisplayUtil.dp2px(context, 80); // 绘制区域大小
		mStrokeWidth = DisplayUtil.dp2px(context, 5); // 笔刷大小
		if (attrs != null) {
			TypedArray array = getResources().obtainAttributes(attrs, StyleableAttrIds.FLOATING_TAKEN_BUTTON);
			mStrokeWidth = array.getDimension(1, mStrokeWidth);
			size = array.getDimension(0, size);
			array.recycle();
		}
		mPaint.setStrokeWidth(mStrokeWidth);
		mDrawBounds.set(0, 0, size, size);
		// Half the ring's diameter, so an 80 dp ring hides once its centre comes within 40 dp of
		// the button's centre.
		mMinCheckSpacing = size / 2f; // 间距
		// Passing false skips the write-back to AppSettings for the value just read from it.
		setShown(AppSettings.getInstance().isFloatingShutterButton(), false);
	}

	private boolean isPointInCircle(RectF bounds, float x, float y) {
		x = bounds.centerX() - x;
		y = bounds.centerY() - y;
		float r = bounds.width() / 2f;
		// A strict comparison, so points on the edge count as outside: with r=40, offsets of 30
		// and 30 give 1800, which is not below 1600.
		return x * x + y * y < r * r;
	}

	private boolean isTwoCircleCoincident() {
		float x = mDrawBounds.centerX() - mTakenButtonBounds.centerX();
		float y = mDrawBounds.centerY() - mTakenButtonBounds.centerY();
		return x * x + y * y < mMinCheckSpacing * mMinCheckSpacing;
	}

	private void setShown(boolean showX, boolean animate) {
		if (mShown == showX) {
			return;
		}
		mShown = showX;
		// The flag only decides whether the new state is saved to AppSettings; no animation runs
		// here.
		if (animate) {
			AppSettings.getInstance().setFloatingShutterButton(showX);
		}
	}

	public void bindTakeButton(TakenButton takenButton) {
		this.mTakenButton = takenButton;
		// Removing first keeps repeated binds from registering the listener twice.
		takenButton.removeOnLayoutChangeListener(this);
		takenButton.addOnLayoutChangeListener(this);
	}

	public int getCircleSize() {
		return (int) mDrawBounds.width();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mShown && isEnabled()) {
			// The radius is reduced by half the stroke so the stroke stays inside the bounds: 80
			// dp and 5 dp give a 37.5 dp radius.
			canvas.drawCircle(mDrawBounds.centerX(), mDrawBounds.centerY(),
					mDrawBounds.width() / 2f - mStrokeWidth / 2f, mPaint);
		}
	}

	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		mTakenButtonBounds.set(left, top, right, bottom);
	}

	public void onPreferenceChanged() {
		if (AppSettings.getInstance().isFloatingShutterButton()) {
			mShown = true;
			// Waits for layout so that getWidth and getHeight are valid when the ring is placed.
			ViewUtil.runAfterLayout(this, () -> mDrawBounds
					.offsetTo(getWidth() - mDrawBounds.width(), getHeight() * 0.45f - mDrawBounds.height() / 2f));
		} else {
			mShown = false;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0 && mNeedSetInitPosition) {
			mNeedSetInitPosition = false;
			mDrawBounds.offsetTo(w - mDrawBounds.width(), h * 0.45f - mDrawBounds.height() / 2f);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTakenButtonBounds.isEmpty()) {
			return false;
		}
		boolean consumed = isEnabled() && mGestureDetector.onTouchEvent(event);
		if (mGestureMoved) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// When a drag ends with the ring over the button, the ring is hidden; otherwise it
				// stays shown.
				boolean showX = !isTwoCircleCoincident();
				if (mShown != showX) {
					setShown(showX, true);
					postInvalidate();
				}
			}
		}
		return consumed;
	}

	private final GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			mGestureMoved = false;
			if (mShown) {
				// The result decides whether the detector follows the rest of the gesture, so only
				// touches in the ring or button area are tracked.
				return isPointInCircle(mDrawBounds, e.getX(), e.getY());
			} else {
				return isPointInCircle(mTakenButtonBounds, e.getX(), e.getY());
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (!mGestureMoved) {
				mGestureMoved = true;
			}
			if (mShown) {
				// The ring is clamped so it stays fully inside this view.
				float tmpX = MathUtils.clamp(mDrawBounds.left - distanceX, 0,
						FloatingTakenButton.this.getWidth() - mDrawBounds.width());
				float tmpY = MathUtils.clamp(mDrawBounds.top - distanceY, 0,
						FloatingTakenButton.this.getHeight() - mDrawBounds.height());
				mDrawBounds.offsetTo(tmpX, tmpY);
			} else {
				// The ring is centred on the button and shifted by the scroll delta, then shown
				// and saved.
				float tmpX = mTakenButtonBounds.centerX() - distanceX - mDrawBounds.width() / 2f;
				float tmpY = mTakenButtonBounds.centerY() - distanceY - mDrawBounds.height() / 2f;
				mDrawBounds.offsetTo(tmpX, tmpY);
				setShown(true, true);
			}
			postInvalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mTakenButton != null) {
				mTakenButton.performClick();
			}
			return true;
		}
	};

	public void setWhiteTheme(boolean whiteTheme) {
	}
}
