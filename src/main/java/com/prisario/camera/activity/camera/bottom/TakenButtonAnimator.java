/*
 * Moves the shutter button's width, height, bottom margin and icon size toward a four-int target
 * through its ConstraintLayout params. animateToLocation cancels any running animation and keeps
 * the current value for every negative target. It then returns if nothing changes, and otherwise
 * applies the target at once or over a 300 ms ValueAnimator. The button must already hold
 * ConstraintLayout.LayoutParams when this is constructed, and that one params object is changed
 * and set again on each step.
 */
package com.prisario.camera.activity.camera.bottom;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisario.camera.model.ui.TakenButton;
import com.lb.library.DebugConfig;

import java.util.Arrays;

public class TakenButtonAnimator {

	private int[] startBounds;
	private int[] endBounds;
	private ValueAnimator animator;

	private TakenButton takenButton;
	private ConstraintLayout.LayoutParams layoutParams;

	public TakenButtonAnimator(TakenButton takenButton) {
		this.takenButton = takenButton;
		layoutParams = (ConstraintLayout.LayoutParams) takenButton.getLayoutParams();
	}

	private int lerp(int a, int b, float position) {
		// Linear interpolation truncated toward zero: a=100, b=200, position 0.25 gives 125.
		return (int) (a + (b - a) * position);
	}

	private void cancelAnimator() {
		if (animator != null) {
			animator.cancel();
			animator.removeAllUpdateListeners();
			animator = null;
		}
	}

	// Negative target values keep the current value
	private void fillUnsetValues(int[] from, int[] to) {
		// Writes into the caller's array: a target of {-1, -1, 40, -1} keeps width, height and
		// icon size and moves only the margin.
		for (int i = 0; i < to.length; i++) {
			if (to[i] < 0) {
				to[i] = from[i];
			}
		}
	}

	private int[] currentBounds() {
		return new int[] { layoutParams.width, layoutParams.height, layoutParams.bottomMargin,
				takenButton.getIconSize() };
	}

	public void animateToLocation(int[] endBounds, boolean animated) {
		if (DebugConfig.DEBUG) {
			Log.e("TakenButtonAnimation", "animateToLocation: " + Arrays.toString(endBounds));
		}
		if (endBounds == null || endBounds.length != 4) {
			return;
		}
		// Cancelling first makes the start bounds the point where any earlier animation stopped.
		cancelAnimator();
		int[] currentBound = currentBounds();
		fillUnsetValues(currentBound, endBounds);
		// When nothing would change, it returns and the stored start and end bounds stay as they
		// were.
		if (Arrays.equals(currentBound, endBounds)) {
			return;
		}

		this.startBounds = currentBound;
		this.endBounds = endBounds;
		if (animated) {
			this.animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(300);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float position = (float) animation.getAnimatedValue();
					// The qualified field is needed because the method parameter endBounds shadows
					// it.
					int width = lerp(startBounds[0], TakenButtonAnimator.this.endBounds[0], position);
					int height = lerp(startBounds[1], TakenButtonAnimator.this.endBounds[1], position);
					int bottomMargin = lerp(startBounds[2], TakenButtonAnimator.this.endBounds[2], position);
					int iconSize = lerp(startBounds[3], TakenButtonAnimator.this.endBounds[3], position);
					layoutParams.width = width;
					layoutParams.height = height;
					layoutParams.bottomMargin = bottomMargin;
					takenButton.setLayoutParams(layoutParams);
					takenButton.setIconSize(iconSize);
				}
			});
			animator.start();
		} else {
			layoutParams.width = endBounds[0];
			layoutParams.height = endBounds[1];
			layoutParams.bottomMargin = endBounds[2];
			takenButton.setLayoutParams(layoutParams);
			takenButton.setIconSize(this.endBounds[3]);
		}
	}

}
