/*
 * Entry button for the recommendation wall: a click opens the wall, and a child count badge shows
 * how many items the manager reports. The view listens for data changes only while it is attached
 * to a window, and it refreshes the badge once right before it registers. Each time the window
 * becomes visible, a scale animation plays, but not while one is already running and not within
 * 500 ms of the last start. Hiding the view cancels the animation.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.wall.gift.GiftDataSource;

import com.prisario.appwall.AppWallManager;

import photo.cameraselfie.sweet.camera.R;

/**
 * App推荐墙 入口控件
 */
public class AppWallView extends RelativeLayout implements View.OnClickListener, GiftDataSource.DataChangeListener {

    // 记录动画的启动时间 限制动画的启动间隔
    private long mAnimationStartTime;

    /**
     * Found in onFinishInflate, so it stays null if the layout has no child with that id, and
     * badge updates are then skipped.
     */
    private AppWallSettingCountView mAppNum;
    private final Animation mAnimation;

    /**
     * Starts as GONE, so the first VISIBLE window callback counts as a change and can start the
     * animation.
     */
    private int mVisiblityState = View.GONE;

    public AppWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.appwall_ainm_scale);
        this.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Refreshing before registering shows the current count even if no change event ever
        // arrives.
        onDataChanged();
        AppWallManager.getInstance().registerListener(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        AppWallManager.getInstance().open(this.getContext());
    }

    @Override
    public void onDataChanged() {
        if (this.mAppNum != null) {
            int num = AppWallManager.getInstance().getCount();
            // A count of zero or less hides the badge with INVISIBLE, so it keeps its layout
            // space.
            if (num > 0) {
                this.mAppNum.setText(String.valueOf(num));
                this.mAppNum.setVisibility(View.VISIBLE);
            } else {
                this.mAppNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so the manager never calls a detached
        // view.
        AppWallManager.getInstance().unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mAppNum = this.findViewById(R.id.main_gift_count);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Repeated callbacks with the same visibility are ignored.
        if (mVisiblityState != visibility) {
            mVisiblityState = visibility;
            if (this.getVisibility() == View.VISIBLE
                    && mVisiblityState == View.VISIBLE) {
                // A running animation is not restarted.
                if (!mAnimation.hasStarted() || mAnimation.hasEnded()) {
                    long startTime = SystemClock.elapsedRealtime();
                    // mAnimationStartTime starts at 0 and elapsedRealtime counts from boot, so the
                    // first start always passes unless the device booted less than 500 ms ago.
                    if (startTime - mAnimationStartTime > 500) {
                        mAnimationStartTime = startTime;
                        this.startAnimation(mAnimation);
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The animation is stopped before the visibility change is applied.
        if (visibility != VISIBLE) { // 不可见时停掉动画
            mAnimation.cancel();
        }
        super.setVisibility(visibility);
    }

}
