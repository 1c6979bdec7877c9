/*
 * Shows a seconds countdown that, each second, grows the number to eight times its size while
 * fading it out, then runs a task. countDown drops any running countdown, converts the
 * milliseconds to whole seconds, and runs one 1-second animation per second. Each repeat lowers
 * the count, plays a tick and updates the text. When the animation ends, the task runs once; under
 * one second, it runs at once with no animation. cancel hides the view and drops both the task and
 * the animator.
 */
package com.prisario.camera.model.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.text.format.DateUtils;
import android.util.TypedValue;

import com.prisario.camera.model.ui.rotate.RotateTextView;

import sound.SoundPlayer;

public class CountDownView extends RotateTextView implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
	private float mMinTextSize;
	private float mMaxTextSize;
	private int mRetainCount;
	private ValueAnimator mValueAnimator;
	private Runnable mTaskAfterCountDown;

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMinTextSize = getTextSize();
		// The text grows from its inflated size up to eight times that size.
		mMaxTextSize = 8 * mMinTextSize;
	}

	public void countDown(int delay, Runnable runnable) {
		cancel();
		mTaskAfterCountDown = runnable;
		// Whole seconds by integer division: 2500 ms gives 2, and 999 ms gives 0, which runs the
		// task at once.
		mRetainCount = delay / 1000;
		updateRetainCountText();
		setTextSize(TypedValue.COMPLEX_UNIT_PX, mMinTextSize);
		setAlpha(1);
		if (mRetainCount < 1) {
			onCountDownFinished();
			return;
		}
		SoundPlayer.getInstance().playTick();
		mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
		// One run per second. For 3 seconds: three runs, showing 3, then 2 and 1 after the two
		// repeats.
		mValueAnimator.setRepeatCount(mRetainCount - 1);
		mValueAnimator.addUpdateListener(this);
		mValueAnimator.addListener(this);
		mValueAnimator.start();
	}

	public boolean isRunning() {
		return mValueAnimator != null && mValueAnimator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Counts over 60 are shown as elapsed time and not animated.
		if (mRetainCount <= 60) {
			float value = (float) animation.getAnimatedValue();
			// Alpha reaches 0 at progress 0.8 (1 - 0.8 * 1.25 = 0) and stays there for the rest of
			// the second.
			setAlpha(Math.max(0, 1 - value * 1.25f));
			float textSize = mMinTextSize + (mMaxTextSize - mMinTextSize) * value;
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Must run before cancel(), which clears the task; a countdown the task started is kept.
		onCountDownFinished();
		// Cancels only if the task did not start a new countdown, which would have replaced the
		// animator.
		if (mValueAnimator == animation) {
			cancel();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		mRetainCount--;
		if (mRetainCount < 0)
			mRetainCount = 0;
		SoundPlayer.getInstance().playTick();
		updateRetainCountText();
	}

	private void onCountDownFinished() {
		Runnable task = mTaskAfterCountDown;
		// Cleared before it runs, so the task runs at most once and a task it sets is kept.
		mTaskAfterCountDown = null;
		if (task != null) {
			task.run();
		}
	}

	public void cancel() {
		setVisibility(View.GONE);
		if (mTaskAfterCountDown != null) {
			mTaskAfterCountDown = null;
		}
		if (mValueAnimator != null) {
			mValueAnimator.removeAllListeners();
			mValueAnimator.removeAllUpdateListeners();
			mValueAnimator.cancel();
			mValueAnimator = null;
		}
	}

	private void updateRetainCountText() {
		if (mRetainCount <= 60) {
			setText(String.valueOf(mRetainCount));
		} else {
			setText(DateUtils.formatElapsedTime(mRetainCount));
		}
	}

}
