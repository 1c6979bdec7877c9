/*
 * Horizontal scroll view that jumps or animates to its logical start or end, mirroring direction
 * in right-to-left layouts. Durations under 300 ms jump through fullScroll, while longer ones
 * animate the scroll offset from one edge to the other with deceleration. The methods read the
 * first child's width, so the view needs a child.
 */
package com.welmerix.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import com.lb.library.RtlUtil;

public class CustomHorizontalScrollView extends HorizontalScrollView{
   
	public CustomHorizontalScrollView(Context context) {
		super(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void scrollToStart() {
		// 150 ms is under the 300 ms threshold, so this call jumps without animating.
		scrollToStart(150L);
	}
	
	public void scrollToEnd() {
		// Using the full child width relies on scrollTo clamping the offset to the largest
		// reachable scroll position.
		scrollTo(RtlUtil.isRtl(getContext()) ? 0 : getChildAt(0).getWidth(), 0);
	}

	/**
	 * 
	 * @param animTime 单位毫秒
	 */
	public void scrollToStart(long animTime) {
		if(animTime < 300L) {
			fullScroll(RtlUtil.isRtl(getContext()) ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
			return;
		}
		
		final boolean rtl = RtlUtil.isRtl(getContext());
		// The animation runs from the far edge, not the current offset: in left-to-right layouts a
		// 2000 px child animates from 2000 to 0, so a view near the start first snaps to the end.
		final ValueAnimator animator = ValueAnimator.ofInt(rtl ? 0 : getChildAt(0).getWidth(), rtl ? getChildAt(0).getWidth() : 0);
		animator.setDuration(animTime);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((int) animation.getAnimatedValue(), 0);
			}
		});
		animator.start();
	}
}
