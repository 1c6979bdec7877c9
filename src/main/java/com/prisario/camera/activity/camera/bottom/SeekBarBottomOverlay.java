/*
 * Abstract base for bottom overlays that show a seek bar above a control view supplied by the
 * subclass. createRootView inflates the shared layout, wires the bar to this object, shows the
 * compare button only for page 0 of beauty or makeup overlays, and puts createControlView's result
 * into the expanded area. Subclasses drive the bar through setSeekBarShown, setMinAndMax,
 * setPresetValue and setProgress. seekBarVisible records the requested state, and
 * resetSeekBarLayoutPosition applies it after layout by sizing a spacer. Holding the compare
 * button disables the renderer's effect.
 */
package com.prisario.camera.activity.camera.bottom;

import com.prisario.camera.activity.ActivityBillingPurchase;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.TouchStateImageView;
import com.prisario.camera.model.ui.seekbar.BeautySeekBar;
import com.lb.library.ColorUtil;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.ViewUtil;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;

import app.settings.AppSettings;

import theme.ThemeStyle;

import photo.cameraselfie.sweet.camera.R;

import render.CameraRenderer;

public abstract class SeekBarBottomOverlay extends BaseBottomOverlay implements BeautySeekBar.OnSeekBarChangeListener, TouchStateImageView.OnTouchStateChangedListener {
    private BeautySeekBar seekBar;
    private View seekBarSpace;
    protected View seekBarLayout;
    protected View vipBannerLayout;
    private FrameLayout expendedLayout;
    protected FrameLayout headerView;
    /**
     * Requested visibility. Showing takes effect later in a posted runnable, which checks this
     * flag again before acting.
     */
    protected boolean seekBarVisible;

    public SeekBarBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
    }

    @Override
    public void onStartTrackingTouch(BeautySeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(BeautySeekBar seekBar) {
    }

    @Override
    protected final View createRootView() {
        LinearLayout contentView = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.layout_base_seekbar_control, null);
        vipBannerLayout = contentView.findViewById(R.id.vip_banner_layout);
        vipBannerLayout.setOnClickListener(v -> ActivityBillingPurchase.open(mActivity));
        seekBarLayout = contentView.findViewById(R.id.fu_seek_bar_layout);
        seekBar = contentView.findViewById(R.id.fu_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBarSpace = contentView.findViewById(R.id.fu_seek_bar_space);
        TouchStateImageView compare = contentView.findViewById(R.id.fu_compare);
        if (mDataForPage == 0 && (getOverlayType() == OVERLAY_BEAUTY || getOverlayType() == OVERLAY_MAKEUP)) {
            compare.setVisibility(View.VISIBLE);
            compare.setOnTouchStateChangedListener(this);
        } else {
            compare.setVisibility(View.GONE);
        }
        headerView = contentView.findViewById(R.id.header_view);
        expendedLayout = contentView.findViewById(R.id.expended_view);
        // The control view fills the width (-1, MATCH_PARENT) and wraps its height (-2,
        // WRAP_CONTENT).
        expendedLayout.addView(createControlView(), new LinearLayout.LayoutParams(-1, -2));
        return contentView;
    }

    @Override
    public void detachFromWindow() {
        // Hiding first clears seekBarVisible, so any layout runnable still pending returns early
        // after detach.
        setSeekBarShown(false);
        super.detachFromWindow();
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        if ("expandedBackground".equals(tag)) {
            ViewUtil.setBackground(view, theme.getExpandedBackground(getOverlayType()));
        } else if ("textView".equals(tag)) {
            boolean isDarkTheme = theme.isDark();
            int textColor = theme.getTextColor(isDarkTheme);
            int unSelectTextColor = ColorUtils.setAlphaComponent(textColor, isDarkTheme ? 102 : 128);
            ((TextView) view).setTextColor(ColorUtil.createEnabledStateList(textColor, unSelectTextColor));
        } else if ("vipBannerBackground".equals(tag)) {
            view.setBackground(theme.getRoundBackground(getOverlayType(), DisplayUtil.dp2px(mActivity, 6f)));
        } else if ("vipText".equals(tag)) {
            int vipTextColor = theme.getTextColor(theme.isDark());
            ((TextView) view).setTextColor(vipTextColor);
        } else if ("vipArrow".equals(tag)) {
            int arrowColor = theme.getTextColor(theme.isDark());
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(ColorUtils.setAlphaComponent(arrowColor, 128)));
        }
    }

    @Override
    protected int getHeight() {
        return super.getHeight();
    }

    @Override
    protected final int getWidth() {
        return super.getWidth();
    }

    protected void setSeekBarHeight(int height) {
        ViewGroup.LayoutParams layoutParams = seekBarSpace.getLayoutParams();
        layoutParams.height = height;
        seekBarSpace.setLayoutParams(layoutParams);
    }

    @Override
    public FrameLayout getExpendedView() {
        return expendedLayout;
    }

    protected void resetSeekBarLayoutPosition() {
        // The work is posted so it reads heights from completed layout. Without a root view
        // nothing happens.
        if (mRootView != null) {
            mRootView.post(() -> {
                if (!seekBarVisible) {
                    return;
                }
                if (mActivity instanceof ActivityFuCamera) {
                    int resizeIndex = AppSettings.getInstance().getInt("resize1", 0);
                    if (DebugConfig.DEBUG)
                        Log.e("BottomOverlay", "resetSeekBarLayoutPosition resizeIndex: " + resizeIndex);
                    // Only resize settings 2 and 3 with a surface view present size the spacer
                    // from the preview; every other case sets it to 0.
                    if (resizeIndex == 3 || resizeIndex == 2) {
                        View cameraSurfaceView = ((ActivityFuCamera) mActivity).getCameraSurfaceView();
                        if (cameraSurfaceView != null) {
                            if (DebugConfig.DEBUG) Log.e("BottomOverlay", "resetSeekBarLayoutPosition : 1:1");
                            if (DebugConfig.DEBUG) {
                                Log.e("BottomOverlay", "CameraSurfaceView l:" + cameraSurfaceView.getLeft()
                                        + " t:" + cameraSurfaceView.getTop() + " r:" + cameraSurfaceView.getRight() + " b:" + cameraSurfaceView.getBottom());
                            }
                            View layout = (View) cameraSurfaceView.getParent();
                            int bannerHeight = 0;
                            if (ViewUtil.isVisible(vipBannerLayout)) {
                                bannerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.vip_banner_height);
                            }
                            // Example: parent 2000 tall, surface bottom 1500, expanded area 300,
                            // no banner gives a 200 px spacer; a negative result is clamped to 0.
                            int spaceHeight = layout.getHeight() - cameraSurfaceView.getBottom() - expendedLayout.getHeight() - bannerHeight;
                            setSeekBarHeight(spaceHeight >= 0 ? spaceHeight : 0);
                            ViewUtil.setGone(seekBarLayout, !seekBarVisible);
                            return;
                        }
                    }
                }
                if (DebugConfig.DEBUG) Log.e("BottomOverlay", "resetSeekBarLayoutPosition : other");
                setSeekBarHeight(0);
                ViewUtil.setGone(seekBarLayout, !seekBarVisible);
            });
        }
    }

    protected void setPresetValue(float value) {
        seekBar.setPresetValueF(value);
    }

    protected void setProgress(float progress) {
        seekBar.setProgressF(progress);
    }

    protected void setMinAndMax(int min, int max) {
        seekBar.setMinAndMax(min, max);
    }

    protected abstract View createControlView();

    protected void setSeekBarShown(boolean shown) {
        // Hiding applies at once; showing waits for the posted layout pass, which reads this flag
        // again.
        this.seekBarVisible = shown;
        if (shown) {
            resetSeekBarLayoutPosition();
        } else {
            ViewUtil.setGone(seekBarLayout, true);
        }
    }

    @Override
    public void onTouchStateChanged(boolean isTouchDown) {
        if (mActivity instanceof ActivityFuCamera) {
            CameraRenderer renderer = ((ActivityFuCamera) mActivity).getCameraRenderer();
            if (renderer != null) {
                renderer.setEffectEnabled(!isTouchDown);
            }
        }
    }

    protected void setVipBannerVisible(boolean visible) {
        // Acts only when the views exist and the banner's visibility actually changes. The banner
        // change is posted before the spacer pass, so the spacer pass sees the new banner state
        // when it measures.
        if (vipBannerLayout != null && mRootView != null && ViewUtil.isVisible(vipBannerLayout) != visible) {
            mRootView.post(() -> ViewUtil.setGone(vipBannerLayout, !visible));
            resetSeekBarLayoutPosition();
        }
    }

    @Override
    public void setTheme(ThemeStyle theme) {
        // A visible bar is positioned again after a theme change.
        super.setTheme(theme);
        if (seekBarVisible) {
            resetSeekBarLayoutPosition();
        }
    }
}
