/*
 * Provides the shared lifecycle for a bottom panel that is inflated once, added at the bottom of a
 * FrameLayout, themed, and slid in or out. attachToWindow builds the root view lazily through the
 * createRootView and onRootViewReady hooks, applies any stored theme, adds the view above its
 * siblings and moves the take button. detachFromWindow plays the out animation and removes the
 * view only when that animation ends. clearAnimation runs before each attach and detach, so a
 * pending removal never fires after the panel has been shown again. setTheme may be called before
 * or after the view exists; a theme stored early is applied at attach time.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.TagExplainer;
import theme.ThemeStyle;
import theme.BottomModeHelper;

import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.FUEditActivity;
import com.prisario.camera.activity.FUSaveActivity;
import com.prisario.camera.activity.FUVideoEditActivity;
import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.TakenButton;
import com.lb.library.AppHolder;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.ObjectUtil;
import com.lb.library.SimpleAnimationListener;

import com.lb.library.ScreenUtil;

import photo.cameraselfie.sweet.camera.R;

public abstract class BaseBottomOverlay implements TagExplainer {
    public static final int OVERLAY_NONE = -1;
    public static final int OVERLAY_MAIN = 0;
    public static final int OVERLAY_BEAUTY = 1;
    public static final int OVERLAY_STICKER = 2;
    public static final int OVERLAY_FILTER = 3;
    public static final int OVERLAY_COUNT_DOWN = 4;
    public static final int OVERLAY_VIDEO_RECORD = 5;
    public static final int OVERLAY_SAVE = 6;
    public static final int OVERLAY_EDIT = 7;
    public static final int OVERLAY_MAKEUP = 8;
    public static final int OVERLAY_CONTINUOUS_SHOOTING = 9;
    public static final int OVERLAY_WATERMARK = 10;
    public static final int ANIMATION_DURATION = 300;
    protected BaseActivity mActivity;
    protected ThemeStyle mTheme;
    protected View mRootView;
    protected TakenButton mTakeButton;
    /**
     * Used as the bottom padding of the expanded view and as the base offset for the take button;
     * stays 0 when no take button is given.
     */
    protected int mNavigationHeight;
    /**
     * Any activity other than the three checked in the constructor keeps the default 0, the same
     * value the camera screen gets.
     */
    protected int mDataForPage;
    protected CameraBottomManager mCameraBottomController;


    public BaseBottomOverlay(BaseActivity activity, CameraBottomManager cameraBottomManager, TakenButton takenButton) {
        mActivity = activity;
        mCameraBottomController = cameraBottomManager;
        mTakeButton = takenButton;
        if (takenButton != null) {
            // The navigation bar height plus the camera_gallery_margin_bottom dimension.
            mNavigationHeight = ScreenUtil.getNavigationBarHeight(activity) + mActivity.getResources().getDimensionPixelSize(R.dimen.camera_gallery_margin_bottom);

        }

        if (mActivity instanceof ActivityFuCamera) {
            //相机界面
            mDataForPage = 0;
        } else if (mActivity instanceof FUSaveActivity) {
            //保存图像界面
            mDataForPage = 1;
        } else if (activity instanceof FUEditActivity || activity instanceof FUVideoEditActivity) {
            //编辑图像界面
            mDataForPage = 2;
        }
    }

    public void attachToWindow(FrameLayout parent, boolean showAnimation) {
        // The root view is created once and reused on later attaches, so the hooks, padding and
        // touch setup below run only on the first call.
        if (mRootView == null) {
            mRootView = createRootView();
            onRootViewReady(mRootView);
            if (mTakeButton != null) {
                getExpendedView().setPadding(0, 0, 0, mNavigationHeight);
            }
            // A theme given to setTheme before the view existed was only stored; it is applied
            // here.
            if (mTheme != null) {
                onThemeChanged();
            }

            // Returning true consumes every touch on the panel, so touches do not pass to views
            // behind it.
            if (interceptTouchEvent()) {
                mRootView.setOnTouchListener((v, event) -> true);
            }
        }

        // Cancels a running out animation after dropping its listener. If the panel is re-shown
        // during a detach, the view still has a parent, so the add below is skipped and the view
        // simply stays.
        clearAnimation(mRootView);

        if (mRootView.getParent() == null) {
            addRootViewToParent(parent, showAnimation);
            if (DebugConfig.DEBUG) {
                Log.e("BaseBottomOverlay", "attachToWindow: mTakeButton " + (mTakeButton == null));

            }
            // The take button moves only when the panel is newly added, never for
            // CountDownBottomOverlay, and only once the button has layout params.
            if (mTakeButton != null && !(this instanceof CountDownBottomOverlay) && mTakeButton.getLayoutParams() != null) {
                mTakeButton.setLocation(getTakeButtonLocation(), showAnimation);
            }

        }
    }

    protected void addRootViewToParent(FrameLayout parent, boolean showAnimation) {
        // Size comes from getWidth and getHeight (full width and content height by default), and
        // gravity pins the view to the bottom; adding at the child count draws it above existing
        // siblings.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getWidth(), getHeight());
        layoutParams.gravity = Gravity.BOTTOM;
        parent.addView(mRootView, parent.getChildCount(), layoutParams);
        if (showAnimation) {
            clearAnimation(mRootView);
            Animation animation = getInAnimation();
            if (animation != null) {
                mRootView.startAnimation(animation);
            }
        }
    }


    protected Animation getInAnimation() {
        // Starts one own height below its resting place and slides up to it over
        // ANIMATION_DURATION.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
    protected Animation getOutAnimation() {
        // Slides from rest down by one own height; detachFromWindow removes the view when this
        // animation ends.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    protected void clearAnimation(View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null) {
                // The listener is dropped before cancel, so no end callback runs; for the out
                // animation, that callback would remove the root view.
                animation.setAnimationListener(null);
                animation.cancel();
                mRootView.clearAnimation();
            }
        }
    }

    public int[] getTakeButtonLocation() {
        // Elements 0 and 1 are both 80 dp and element 3 is 24 dp; element 2 depends on the
        // screen's height-to-width ratio.
        int location[] = new int[4];
        location[0] = location[1] = DisplayUtil.dp2px(mActivity, 80);
        float screenRatio = App.screenHeight / (App.screenWidth * 1.0f);
        // Ratios from 16:9 up to 1.8 use 50 dp above mNavigationHeight, and all others use 57 dp.
        // For example, 1080x1920 gives 1.78 and takes 50 dp, while 1080x2340 gives 2.17 and takes
        // 57 dp.
        if (screenRatio <= 1.8f && screenRatio >=16.0f / 9) {
            location[2] = DisplayUtil.dp2px(mActivity, 50) + mNavigationHeight;
        } else {
            location[2] = DisplayUtil.dp2px(mActivity, 57) + mNavigationHeight;
        }
        location[3] = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 24);
        return location;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Compared by equals; EditBottomOverlay also passes it to the theme to pick its expanded
     * background.
     */
    protected abstract int getOverlayType();

    protected boolean interceptTouchEvent() {
        return false;
    }

    /**
     * Receives the bottom padding in attachToWindow; a subclass can return an inner view to pad
     * instead of the root.
     */
    protected View getExpendedView() {
        return mRootView;
    }

    protected abstract View createRootView();

    protected void onRootViewReady(View rootView) {

    }

    /**
     * Passes the root view, the theme and this overlay as the TagExplainer to BottomModeHelper;
     * subclasses style their tagged views in explainTag.
     */
    protected void onThemeChanged() {
        BottomModeHelper.applyTheme(mRootView, mTheme, this);
    }

    public void updateStrings() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Two overlays are equal only when they have the same concrete class and the same overlay
        // type.
        if (o == null || getClass() != o.getClass()) return false;
        BaseBottomOverlay that = (BaseBottomOverlay) o;
        return getOverlayType() == that.getOverlayType();
    }

    /**
     * Both back flags default to true; EditBottomOverlay returns false from canStayStackWhenBack.
     */
    public boolean canBack() {
        return true;
    }
    public boolean canStayStackWhenBack() {
        return true;
    }

    public void detachFromWindow() {
        // Does nothing unless the root view is currently in a parent.
        if (isAttached()) {
            clearAnimation(mRootView);

            Animation animation = getOutAnimation();
            if (animation != null) {
                // Removal waits for the animation to end, so isAttached stays true for those 300
                // ms.
                animation.setAnimationListener(new SimpleAnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewGroup parent = ((ViewGroup) mRootView.getParent());
                        if (parent != null) {
                            parent.removeView(mRootView);
                        }
                    }
                });
                mRootView.startAnimation(animation);
            } else {
                ViewGroup parent = ((ViewGroup) mRootView.getParent());
                if (parent != null) {
                    parent.removeView(mRootView);
                }
            }
        }
    }

    public boolean isAttached() {
        return mRootView != null && mRootView.getParent() != null;
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {

    }

    public boolean isAnimationEnded() {
        // Reads mRootView directly, so it expects the root view to have been created; having no
        // animation counts as ended.
        Animation animation = mRootView.getAnimation();
        return animation != null ? animation.hasEnded() : true;
    }

    public void setTheme(ThemeStyle themeStyle) {
        // A null theme or one equal to the current theme is ignored. Otherwise the theme is stored
        // and, if the view exists, applied immediately.
        if (themeStyle != null && !ObjectUtil.isEqual(themeStyle, mTheme)) {
            this.mTheme = themeStyle;
            if (mRootView != null) {
                onThemeChanged();
            }
        }
    }

    /**
     * These lifecycle hooks have empty defaults; MainBottomOverlay uses the create and destroy
     * hooks to register for events.
     */
    public void onActivityDestroyed() {

    }

    public void reset() {

    }

    public void onActivityCreated() {

    }
}
