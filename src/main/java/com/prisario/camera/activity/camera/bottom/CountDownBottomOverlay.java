/*
 * Bottom panel shown while a countdown runs, consisting only of an inflated layout with 300 ms
 * fades in and out. It blocks back in CameraBottomManager.handleBack, is removed by popBackStack
 * and has no theme tags of its own to apply.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.TakenButton;

import photo.cameraselfie.sweet.camera.R;

public class CountDownBottomOverlay extends BaseBottomOverlay {
    public CountDownBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
    }

    @Override
    protected View createRootView() {
        return mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_count_down, null);
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_COUNT_DOWN;
    }

    /**
     * Returning false makes handleBack swallow the back press while this panel is on top.
     */
    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public boolean canStayStackWhenBack() {
        return false;
    }

    @Override
    protected Animation getInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        return alphaAnimation;
    }

    @Override
    protected Animation getOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        return alphaAnimation;
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
    }
}
