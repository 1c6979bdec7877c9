/*
 * Turns touches on a GL preview surface into camera requests and lays the surface out for a chosen
 * preview shape. Every touch goes to both a tap/fling detector and a pinch detector: a single tap
 * asks for focus at the tap point, a pinch asks for zoom, and a short, mostly vertical fling asks
 * for a camera switch. All three requests go to one CameraGestureListener set from outside, and
 * each call is skipped while none is set. The isScaling flag is shared between the two detectors'
 * callbacks, so a fling that ends a pinch is not taken as a switch. setSurfaceViewSize rewrites
 * the ConstraintLayout params for a resize mode and returns a ThemeStyle saying which screen
 * controls the preview covers.
 */
package com.prisario.camera.model.ui;

import theme.ThemeStyle;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lb.library.ScreenUtil;

import com.prisario.camera.activity.base.App;
import com.lb.library.DisplayUtil;
import com.lb.library.DebugConfig;
import com.welmerix.common.view.gesture.ScaleGestureDetector;

import photo.cameraselfie.sweet.camera.R;

public class CameraSurfaceView extends GLSurfaceView
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    private CameraGestureListener mOnCameraGestureListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final int mMaxXMoveDistance;
    private final int mMaxYMoveDistance;
    /**
     * Starts true, so no fling can switch the camera until a first one-finger lift has cleared it.
     */
    private boolean isScaling = true; // 是否正在缩放手势中，防止缩放后统一指位移

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        // Quick scale is off, so only two-finger gestures reach onScale.
        scaleGestureDetector.setQuickScaleEnabled(false);
        scaleGestureDetector.setMinSpan(5);
        scaleGestureDetector.setSpanSlop(5);
        // Limits for a switch fling: under 72dp sideways and over 144dp vertically. At density 3
        // these are 216px and 432px.
        mMaxXMoveDistance = DisplayUtil.dp2px(context, 72.0f);
        mMaxYMoveDistance = DisplayUtil.dp2px(context, 144.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and the flag is cleared only after they run. So the
        // onFling fired by the lift that ends a pinch still sees isScaling as true.
        mGestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isScaling = false;
            }
        }
        // The event is always consumed, so the rest of each gesture keeps arriving here; the
        // detectors' own return values are ignored.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The return value has no effect, because onTouchEvent ignores what the detector returns.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!isScaling && e1 != null && e2 != null) {
            // Fast leftward flings with modest vertical speed are skipped. For example, velocityX
            // -500 with velocityY 100 never switches, while velocityX -500 with velocityY 2500
            // goes on to the distance test.
            if (!(velocityX < -300.0f && Math.abs(velocityY) < 2000.0f)) {
                float xMoveDis = Math.abs(e2.getX() - e1.getX());
                float yMoveDis = Math.abs(e2.getY() - e1.getY());
                // Example at density 3: a drag of dx 100 and dy 500 passes (100 < 216, 500 > 432)
                // and requests a switch. A drag of dx 300 does not pass.
                if (xMoveDis < mMaxXMoveDistance && yMoveDis > mMaxYMoveDistance) {
                    if (mOnCameraGestureListener != null) {
                        mOnCameraGestureListener.requestCameraSwitch();
                    }

                    // Reports the fling as handled even when no listener is set.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mOnCameraGestureListener != null) {
            // The coordinates are relative to this view, not to the screen.
            mOnCameraGestureListener.requestCameraFocus(e.getX(), e.getY());
        }
        return true;
    }

    public void setOnCameraGestureListener(CameraGestureListener onCameraGestureListener) {
        mOnCameraGestureListener = onCameraGestureListener;
    }

    /**
     * Receives the gesture requests. Without a listener, gestures are still consumed but do
     * nothing.
     */
    public interface CameraGestureListener {
        void requestCameraFocus(float x, float y);

        void requestCameraZoom(float scale);

        void requestCameraSwitch();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (mOnCameraGestureListener != null) {
            // The factor is squared, so 1.1 becomes 1.21 and 0.9 becomes 0.81; zoom reacts more
            // strongly than the finger spread.
            mOnCameraGestureListener.requestCameraZoom(factor * factor);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Stays set past onScaleEnd, until a one-finger lift in onTouchEvent clears it.
        isScaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 配置相机预览View的大小
     */
    public ThemeStyle setSurfaceViewSize(int resizeMode) {
        ThemeStyle themeStyle = new ThemeStyle(true);
        themeStyle.setMode(resizeMode);
        // Screen height over width as a float, for example 2400/1080 ≈ 2.22. Every branch below is
        // chosen from this value.
        float ratio = (float) App.screenHeight / App.screenWidth;
        // The cast requires the parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Mode 0 drops the aspect ratio and pins top and bottom to the parent, with width 0 (match
        // constraints), so the preview fills the parent and lies under every control.
        if (resizeMode == 0) {
            params.dimensionRatio = null;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            params.width = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;

            themeStyle.setTopOverlapped(true);
            themeStyle.setPanelOverlapped(true);
            themeStyle.setSwitchOverlapped(true);
            themeStyle.setShutterOverlapped(true);
            themeStyle.setLetterboxed(false);
        } else if (resizeMode == 1) {
            // Mode 1 is 16:9. The taller the screen, the lower the preview sits and the fewer
            // controls it covers.
            params.dimensionRatio = "w,16:9";
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            params.width = 0;

            themeStyle.setTopOverlapped(true);
            themeStyle.setPanelOverlapped(true);
            themeStyle.setSwitchOverlapped(true);
            themeStyle.setLetterboxed(true);
            themeStyle.setShutterOverlapped(true);
            // Expected preview height, for example 1080 * 16/9 = 1920.
            int height = (int) (App.screenWidth * (16 / 9f));
            // Screens taller than 19.5:9 (≈2.167): on 1080x2400 the leftover is 2400 - 1920 =
            // 480px. The top margin is that leftover minus the status bar, gallery margin, 2dp and
            // switch-bar height.
            if (ratio > 19.5f / 9f) {

                int restTopHeight = App.screenHeight - height;
                int switchHeight = getContext().getResources().getDimensionPixelSize(R.dimen.main_bottom_module_switch_height);
                int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
                int extraPadding = DisplayUtil.dp2px(getContext(), 2.0f);
                params.topMargin = restTopHeight - statusBarHeight - getContext().getResources().getDimensionPixelSize(R.dimen.camera_gallery_margin_bottom) -
                        extraPadding - switchHeight;
                params.bottomMargin = 0;
                themeStyle.setTopOverlapped(false);
                themeStyle.setSwitchOverlapped(false);
            } else if (ratio > 115 / 54f) {
                params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topMargin = 0;
                params.bottomMargin = ScreenUtil.getStatusBarHeight(getContext());
                themeStyle.setTopOverlapped(false);
                themeStyle.setSwitchOverlapped(true);
            } else if (ratio >= 2) {
                params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                params.topToBottom = R.id.camera_top_margin_view;
                params.topMargin = 0;
                params.bottomMargin = 0;

                themeStyle.setTopOverlapped(true);
                themeStyle.setSwitchOverlapped(false);
            } else if (ratio > 1.8f) {
                int restTopHeight = App.screenHeight - height;
                themeStyle.setTopOverlapped(false);
                params.topMargin = restTopHeight;
                params.bottomMargin = 0;
            } else {
                // At 1.8 or below (16:9 is ≈1.78) the preview nearly fills the screen, so it is
                // not letterboxed.
                params.topMargin = 0;
                params.bottomMargin = 0;
                themeStyle.setLetterboxed(false);
            }
        } else if (resizeMode == 2) {
            // Mode 2 is 4:3. Both parent edge constraints are cleared here, and each branch below
            // picks its own anchor.
            params.dimensionRatio = "w,4:3";
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            params.width = 0;
            params.bottomMargin = 0;
            if (ratio > 1.8f) {
                params.topToBottom = R.id.camera_top_view;

                themeStyle.setTopOverlapped(false);
                themeStyle.setPanelOverlapped(false);
                themeStyle.setSwitchOverlapped(false);
                // The shutter counts as overlapped only on screens below 2.05, where the 4:3 area
                // reaches down to it.
                themeStyle.setShutterOverlapped(ratio < 2.05f);
                themeStyle.setLetterboxed(true);
            } else {
                themeStyle.setShutterOverlapped(true);
                // Room left beside a 4:3 preview, compared with 137dp plus the status bar. Example
                // at density 3 with a 72px status bar: on 1080x1920, 480 - 483 = -3, which is
                // within the 24px allowance, so the letterboxed branch is taken.
                float spaceHeight = App.screenHeight - (App.screenWidth * 4 / 3f);
                int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
                int gap = DisplayUtil.dp2px(getContext(), 137.f) + statusBarHeight;
                float shouldGap = spaceHeight - gap;
                int allowError = DisplayUtil.dp2px(getContext(), 8.f);
                if (shouldGap >= -allowError) {
                    themeStyle.setTopOverlapped(true);
                    themeStyle.setPanelOverlapped(false);
                    themeStyle.setSwitchOverlapped(false);
                    themeStyle.setLetterboxed(true);
                } else {
                    // Screens at most as tall as 4:3 drop the ratio and fill the parent.
                    if (ratio <= 4 / 3f) {
                        params.dimensionRatio = null;
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        themeStyle.setTopOverlapped(true);
                        themeStyle.setPanelOverlapped(true);
                        themeStyle.setSwitchOverlapped(true);
                    } else {
                        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        // Otherwise the preview is anchored to the bottom, lifted by the status
                        // bar plus 36dp.
                        params.bottomMargin = statusBarHeight + DisplayUtil.dp2px(getContext(), 36f);
                        themeStyle.setTopOverlapped(false);
                        themeStyle.setPanelOverlapped(true);
                        themeStyle.setSwitchOverlapped(false);
                    }
                    themeStyle.setLetterboxed(false);
                }
            }
            // Applied after every 4:3 branch, so the top margin is always zero in this mode.
            params.topMargin = 0;
        } else {
            // Every other mode value is treated as square.
            params.dimensionRatio = "w,1:1";
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.topToBottom = R.id.camera_top_view;
            // On screens up to 16:9 the square is shifted down by 5% of the leftover height. For
            // example, on 1080x1920 that is (1920 - 1080) * 0.05 = 42px.
            if ((float) App.screenHeight / App.screenWidth <= 16 / 9f) {
                int topMargin = (int) ((App.screenHeight - App.screenWidth) * 0.05f);
                params.width = 0;
                params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                params.topMargin = topMargin;
            } else {
                // On taller screens the square is a fixed screen width and ends at the top of
                // space_view.
                params.width = App.screenWidth;
                params.bottomToTop = R.id.space_view;
                params.topMargin = 0;
            }
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.bottomMargin = 0;
            themeStyle.setTopOverlapped(false);
            themeStyle.setPanelOverlapped(false);
            themeStyle.setSwitchOverlapped(false);
            themeStyle.setShutterOverlapped(false);
            themeStyle.setLetterboxed(true);
        }
        // The params object was changed in place; setting it again makes the change take effect.
        setLayoutParams(params);
        return themeStyle;
    }

    public void setAlphaDelay(float alpha, int delay) {
        // Each call posts its own delayed change and none is cancelled, so with overlapping calls
        // the one that runs last wins. The delay is in milliseconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setAlpha(alpha);
            }
        }, delay);
    }

    /**
     * 释放surface
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (DebugConfig.DEBUG) {
            Log.e("CameraSurfaceView", "surfaceDestroyed :");
        }
        // GLSurfaceView's surfaceDestroyed waits for its render thread to let go of the surface,
        // so the surface is released before this method returns.
        super.surfaceDestroyed(holder);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (DebugConfig.DEBUG) {
            Log.e("CameraSurfaceView", "surfaceCreated :");
        }
        super.surfaceCreated(holder);
    }
}
