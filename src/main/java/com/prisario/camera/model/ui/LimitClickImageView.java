/*
 * Ignores presses that come sooner than a set interval after the last accepted one. On each
 * ACTION_DOWN, the elapsed time since the last accepted press decides whether the whole gesture is
 * swallowed before it reaches the image view. The interval comes from XML or setIntervalTime; at 0
 * nothing is blocked.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prisario.camera.model.ui.rotate.RotateImageView;

import app.ui.attrs.StyleableAttrIds;

public class LimitClickImageView extends RotateImageView {
	private long mLastTouchTime;
	private boolean mInterruptEvent;
	private long mIntervalTime;

	public LimitClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray typedArray = getResources().obtainAttributes(attrs, StyleableAttrIds.LIMIT_CLICK_IMAGE_VIEW);
			mIntervalTime = typedArray.getInt(0, 0);
			typedArray.recycle();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			long realTime = SystemClock.elapsedRealtime();
			// Example: interval 500, last accepted press at 10000, down at 10300 is blocked. The
			// stored time stays 10000, so a down at 10600 passes.
			mInterruptEvent = (realTime - mLastTouchTime < mIntervalTime);
			if (!mInterruptEvent) {
				mLastTouchTime = realTime;
			}
		}
		// A blocked gesture's later events are also consumed here, until the next ACTION_DOWN
		// decides again.
		return mInterruptEvent || super.onTouchEvent(event);
	}

	public void setIntervalTime(long intervalTime) {
		mIntervalTime = intervalTime;
	}
}
