/*
 * Shows a burst-shooting progress label and, between shots, runs a countdown that triggers the
 * next capture. CameraBottomManager.updateContinuousShooting passes showCount the task and a
 * packed count. The label text is cached in countStr, so a root view built later shows it as well.
 * Detaching cancels any running countdown, and the overlay blocks back and is removed by
 * popBackStack.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.CountDownView;
import com.prisario.camera.model.ui.TakenButton;

import photo.cameraselfie.sweet.camera.R;

import take.ContinuousTakeTask;
import take.TakeTask;

import settings.CountDownSettings;

public class ContinuousShootingBottomOverlay extends BaseBottomOverlay {
    /**
     * Label text kept across root view rebuilds; it stays empty until the first nonzero count.
     */
    private String countStr = "";
    private TextView countView;
    private CountDownView countDownView;
    /**
     * Read from CountDownSettings on each attach, so a changed duration takes effect the next time
     * the overlay is shown.
     */
    private int countDownDuration;


    public ContinuousShootingBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
    }

    @Override
    public void attachToWindow(FrameLayout parent, boolean withAnimation) {
        super.attachToWindow(parent, withAnimation);
        countDownDuration = CountDownSettings.getCountDownDuration();
    }

    @Override
    protected View createRootView() {
        View rootView = mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_continuous_shooting, null);
        countView = rootView.findViewById(R.id.camera_count_view);
        countView.setText(countStr);
        // Looked up in the activity rather than in this overlay's root, since the countdown view
        // lies outside the inflated layout.
        countDownView = mActivity.findViewById(R.id.camera_continuous_shoot_count_down);
        return rootView;
    }

    @Override
    public void detachFromWindow() {
        // Cancelling first keeps a pending takeNext from firing after the overlay leaves.
        CountDownView view = this.countDownView;
        if (view != null) {
            view.cancel();
        }
        super.detachFromWindow();
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_CONTINUOUS_SHOOTING;
    }

    /**
     * With false, CameraBottomManager.handleBack consumes the press without leaving this overlay.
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
        if ("recordText".equals(tag)) {
            ((TextView) view).setTextColor(theme.getTextColor(theme.isDark()));
        }
    }

    /**
     * Example: info = (5L << 32) | 2 gives count 2 and total 5, shows "2 / 5" and starts a
     * countdown; count 5 shows "5 / 5" and starts none; count 0 clears the label.
     */
    public void showCount(TakeTask result, long info) {
        // low 32 bits: current count, high 32 bits: total count
        int count = (int) info;
        int retryCount = (int) ((info & 0xFFFFFFFF00000000L) >> 32);
        if (count == 0) {
            countStr = "";
        } else if (retryCount == Integer.MAX_VALUE) {
            countStr = count + " / " + mActivity.getString(R.string.burst_number_unlimited);
        } else {
            countStr = count + " / " + retryCount;
        }
        if (countView != null) {
            countView.setText(countStr);
        }
        // No countdown starts at count 0 or once the total is reached. This needs a
        // ContinuousTakeTask as result.
        if (count > 0 && count < retryCount) {
            if (countDownView == null) {
                // Looked up here too, because showCount can run before createRootView has set the
                // field.
                countDownView = mActivity.findViewById(R.id.camera_continuous_shoot_count_down);
            }
            countDownView.countDown(countDownDuration, () -> ((ContinuousTakeTask) result).takeNext());
        }
    }
}
