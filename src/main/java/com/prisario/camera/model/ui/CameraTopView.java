/*
 * Keeps a separately bound spacer view as tall as the top system inset, and adjusts the insets
 * this layout fits. Each insets dispatch copies the top inset into the spacer's height and passes
 * the insets on unchanged. fitSystemWindows zeroes the bottom inset and, on Huawei devices running
 * O or later that report a notch, sets the top inset to the status-bar height. On ChromeOS the
 * first onFinishInflate adds a status-bar-high top margin. The spacer is resized only once
 * bindView has supplied it.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.prisario.camera.view.RTLConstraintLayout;
import com.lb.library.DeviceUtil;
import com.lb.library.ScreenUtil;

import java.lang.reflect.Method;

/**
 * @Description 相机top窗口
 */
public class CameraTopView extends RTLConstraintLayout {

    private View marginView;
    /**
     * Cleared on the first onFinishInflate, so the ChromeOS margin is added at most once.
     */
    private boolean mAdjustChromeOS = true; //仅做一次chromeOS对齐操作;

    public void bindView(View marginView) {
        this.marginView = marginView;
    }

    public CameraTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // On each insets dispatch marginView's height becomes the top inset; the insets are passed on
        // unchanged.
        Insets i = WindowInsetsCompat.toWindowInsetsCompat(insets).getSystemWindowInsets();
        if (marginView != null) {
            ViewGroup.LayoutParams lp = marginView.getLayoutParams();
            lp.height = i.top;
            marginView.setLayoutParams(lp);
        }

        return super.dispatchApplyWindowInsets(insets);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The bottom inset is discarded, so fitting system windows never pads the bottom of this
        // layout.
        insets.bottom = 0;
        // 适配华为刘海屏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (DeviceUtil.isHuawei()) {
                // 是否有刘海
                boolean notchInScreen = hasNotchInScreen(getContext());
                if (notchInScreen) {
                    insets.top = ScreenUtil.getStatusBarHeight(getContext());
                }
            }
        }
        return super.fitSystemWindows(insets);
    }

    public boolean hasNotchInScreen(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Calls a static method by reflection; the receiver passed in is ignored for static
            // calls.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mAdjustChromeOS) {
            mAdjustChromeOS = false;
            if (DeviceUtil.isChromeOS()) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
                if (lp != null) {
                    lp.topMargin = ScreenUtil.getStatusBarHeight(getContext());
                    setLayoutParams(lp);
                    if (marginView != null) {
                        ViewGroup.LayoutParams lp2 = marginView.getLayoutParams();
                        lp2.height = lp.topMargin;
                        marginView.setLayoutParams(lp2);
                    }
                }
            }
        }
    }
}
