/*
 * Shows the elapsed time while video records and pushes the recording progress to the take button.
 * It fades in over 300ms with no out animation, and it blocks back and does not stay stacked on
 * back.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.TakenButton;
import com.lb.library.AppHolder;
import com.lb.library.DisplayUtil;

import photo.cameraselfie.sweet.camera.R;

public class RecordBottomOverlay extends BaseBottomOverlay {
    private TextView recordTimeView;

    public RecordBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_VIDEO_RECORD;
    }

    @Override
    protected View createRootView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_record, null);
        recordTimeView = view.findViewById(R.id.record_time);
        return view;
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3725000 ms is 3725 s, or 62
     * min, giving 1 h, 2 min and 5 s, which prints as "01:02:05". Hours of 100 or more print every
     * digit.
     */
    private String formatDuration(long timestamp) {
        long totalSeconds = timestamp / 1000, minutes = totalSeconds / 60, hours = minutes / 60, minutesLeft = minutes % 60, secondsLeft = totalSeconds % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (hours < 10) stringBuilder.append("0");
        stringBuilder.append(hours);
        stringBuilder.append(":");
        if (minutesLeft < 10) stringBuilder.append("0");
        stringBuilder.append(minutesLeft);
        stringBuilder.append(":");
        if (secondsLeft < 10) stringBuilder.append("0");
        stringBuilder.append(secondsLeft);
        return stringBuilder.toString();
    }

    /**
     * Either view may be null, for example before the root view is made, so each is checked on its
     * own.
     */
    public void updateRecordTime(long timestamp, float progress) {
        if (recordTimeView != null) recordTimeView.setText(formatDuration(timestamp));
        if (mTakeButton != null) mTakeButton.setProgress(progress);
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        // Only the recordText tag is themed. Other tags are ignored, and the base method is not
        // called.
        if ("recordText".equals(tag)) ((TextView) view).setTextColor(theme.getTextColor(theme.isDark()));
    }

    @Override
    protected Animation getInAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation getOutAnimation() {
        return null;
    }

    @Override
    public int[] getTakeButtonLocation() {
        // Width, height, bottom offset and side offset: a 128dp button sitting 50dp above the
        // navigation bar and 16dp from the edge.
        int size = DisplayUtil.dp2px(mActivity, 128);
        int bottom = DisplayUtil.dp2px(mActivity, 50) + mNavigationHeight;
        int right = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 16);
        return new int[]{size, size, bottom, right};
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public boolean canStayStackWhenBack() {
        return false;
    }
}
