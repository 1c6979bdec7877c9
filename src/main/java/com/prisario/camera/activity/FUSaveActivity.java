/*
 * Shows a captured photo or video on a GL surface sized to match the camera preview it was opened
 * from, and lets the user save it through a TakeTask. start puts the image entity and the
 * preview's top, width and height into the intent, and bindView reads them back to lay out the
 * surface according to the saved resize mode. bindView then starts a background bitmap load and
 * waits briefly on a latch that the load counts down. The PhotoRenderer calls onRenderBefore and
 * onRenderAfter, and each rendered texture is passed to the TakeTask. FaceUnityHelper session 1 is
 * started, paused, resumed and stopped alongside the renderer and surface lifecycle.
 */
package com.prisario.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.settings.AppSettings;

import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.bottom.BaseBottomOverlay;
import com.prisario.camera.activity.camera.bottom.CameraBottomManager;
import com.prisario.camera.model.ui.CameraSurfaceView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.TouchStateImageView;
import com.prisario.gallery.activity.VideoPlayActivity;
import com.prisario.gallery.entity.ImageEntity;
import event.EventBus;
import com.lb.library.LogUtil;
import com.lb.library.StringUtil;
import com.lb.library.ToastUtil;
import com.lb.library.DisplayUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.progress.CommenProgressDialog;

import event.Subscribe;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import photo.cameraselfie.sweet.camera.R;

import take.TakeListener;
import take.TakeTask;
import display.HdPreviewHelper;
import display.WindowHelper;
import render.PhotoRenderer;
import app.beauty.FaceUnityHelper;
import theme.BottomModeHelper;
import com.lb.library.ScreenUtil;
import events.FilterChangedEvent;
import render.RenderFrame;
import render.RenderOutput;
import render.RenderRequest;
import matrix.GlMatrix;
import gl.GlRenderListener;

public class FUSaveActivity extends BaseActivity implements View.OnClickListener, TakeListener, TouchStateImageView.OnTouchStateChangedListener, GlRenderListener {
    public static final String TAG = "FUSaveActivity";
    private static final String KEY_IMAGE = "KEY_IMAGE";
    private static final String KEY_TOP = "KEY_EXTRA_TOP";
    private static final String KEY_WIDTH = "KEY_EXTRA_WIDTH";
    private static final String KEY_HEIGHT = "KEY_EXTRA_HEIGHT";
    private ImageView mBitmapView;
    private TouchStateImageView touchStateImageView;
    private ImageEntity mImageEntity;
    private CameraSurfaceView mCameraSurfaceView;
    /**
     * Created with this activity as its listener, so the onTake callbacks arrive here;
     * onRenderAfter feeds it frames and onSurfaceDestroy cancels it.
     */
    private TakeTask mBaseTaken;
    /**
     * One-shot latch: bindView waits on it, and loadDataInBackgroundThread releases it after the
     * bitmap load, whether or not the load succeeded.
     */
    private CountDownLatch mCountDownLatch;
    private HdPreviewHelper mHDPreviewHelper;
    private PhotoRenderer mPhotoRenderer;
    private CameraBottomManager mCameraBottomController;

    /**
     * The preview's position and size are captured at launch because bindView copies them onto
     * this screen's surface, so the saved image lines up with what the camera showed.
     */
    public static void start(Context context, ImageEntity imageEntity, CameraSurfaceView cameraSurfaceView) {
        Intent intent = new Intent(context, FUSaveActivity.class);
        intent.putExtra(KEY_IMAGE, imageEntity);
        int top = cameraSurfaceView.getTop();
        int width = cameraSurfaceView.getWidth();
        int height = cameraSurfaceView.getHeight();
        intent.putExtra(KEY_TOP, top);
        intent.putExtra(KEY_WIDTH, width);
        intent.putExtra(KEY_HEIGHT, height);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Session 1 is prepared again on the way out, and overridePendingTransition(0, 0) turns
        // off the exit animation.
        FaceUnityHelper.getInstance().prepareSession(1);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_save;
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        mImageEntity = getIntent().getParcelableExtra(KEY_IMAGE);
        // With no entity, true is returned before any TakeTask or bus registration is made.
        if (null == mImageEntity) {
            return true;
        }
        mBaseTaken = TakeTask.create(mImageEntity, this);
        EventBus.getInstance().register(this);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        // Modes 0 to 2 are handled explicitly (0 copies the preview size, 1 is 9:16, 2 is 3:4),
        // and any other value falls through to 1:1.
        int resizeMode = AppSettings.getInstance().getInt("resize1", 0);
        WindowHelper.setupWindow(this);
        mHDPreviewHelper = new HdPreviewHelper(this);
        mBitmapView = findViewById(R.id.bitmap_view);
        mCameraSurfaceView = findViewById(R.id.fu_save_gl_view);
        mCameraSurfaceView.setOnClickListener(this);
        mPhotoRenderer = new PhotoRenderer(mCameraSurfaceView, this);
        FrameLayout bottomLayout = findViewById(R.id.fu_edit_bottom);
        mCameraBottomController = new CameraBottomManager(this, bottomLayout, BaseBottomOverlay.OVERLAY_SAVE, new TakenButton(this));
        mCameraBottomController.dispatchActivityCreated();
        mCameraBottomController.showSaveOverlay(false, mBaseTaken);

        ConstraintLayout.LayoutParams cssLayoutParams = (ConstraintLayout.LayoutParams) mCameraSurfaceView.getLayoutParams();
        // The preview's top offset is the default margin, with 1 when the extra is missing;
        // several branches below overwrite it.
        cssLayoutParams.topMargin = getIntent().getIntExtra(KEY_TOP, 1);
        int width = mImageEntity.getWidth();
        int height = mImageEntity.getHeight();
        if (resizeMode == 0) {
            // Portrait in mode 0 copies the preview's exact pixel size, so the image occupies the
            // same rectangle as on the camera screen.
            if (width < height) { // portrait
                cssLayoutParams.dimensionRatio = null;
                cssLayoutParams.width = getIntent().getIntExtra(KEY_WIDTH, 1);
                cssLayoutParams.height = getIntent().getIntExtra(KEY_HEIGHT, 1);
            } else { // landscape
                int ph = getIntent().getIntExtra(KEY_HEIGHT, 1);
                cssLayoutParams.dimensionRatio = null;
                int w = getIntent().getIntExtra(KEY_WIDTH, 1);
                cssLayoutParams.width = w;
                // The height is w²/ph, so the surface has the preview's aspect ratio turned
                // sideways and is centred vertically in the preview's old area. Example: w=1080,
                // ph=1920 gives h=607 (integer division) and topMargin=(1920-607)/2=656.
                int h = (w * w) / ph;
                cssLayoutParams.height = h;
                cssLayoutParams.topMargin = (ph - h) / 2;
                WindowHelper.setFullscreenEnabled(this, true);
            }
        } else if (resizeMode == 1) { // 9:16
            if (width < height) { // portrait
                // Width is set to 0 so ConstraintLayout derives it from the height through the
                // ratio string; the top is pinned to the parent and the other vertical constraints
                // are cleared.
                cssLayoutParams.dimensionRatio = "w,16:9";
                cssLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                cssLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                cssLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                cssLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                cssLayoutParams.width = 0;
                // rate is screen height over width. The checks run from the tallest screens down,
                // and the first match wins. For example, 1080x2400 gives 2.22 (first branch),
                // 1080x2160 gives 2.0 (third), 1080x2040 gives 1.89 (fourth) and 1080x1920 gives
                // 1.78 (last).
                float rate = ((float) App.screenHeight) / App.screenWidth;
                if (rate > 65f / 30f) {
                    // The 16:9 preview's height (the screen width times 16/9, as on the camera
                    // screen) is taken from the screen height. The bottom controls, navigation
                    // bar, gallery margin and 2 dp are then subtracted from the space left above it.
                    int topMargin = App.screenHeight - (int) (App.screenWidth * (16 / 9f));
                    int bottom = getResources().getDimensionPixelSize(R.dimen.main_bottom_module_switch_height);
                    bottom += ScreenUtil.getNavigationBarHeight(this);
                    bottom += getResources().getDimensionPixelSize(R.dimen.camera_gallery_margin_bottom);
                    bottom += DisplayUtil.dp2px(this, 2); // margin
                    topMargin -= bottom;
                    cssLayoutParams.topMargin = topMargin;
                    cssLayoutParams.bottomMargin = 0;
                    WindowHelper.setFullscreenEnabled(this, true);
                } else if (rate > 2.1296296F) {
                    // On this band the surface is anchored to the parent's bottom instead, lifted
                    // by the navigation bar height.
                    cssLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    cssLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    cssLayoutParams.topMargin = 0;
                    cssLayoutParams.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
                    WindowHelper.setFullscreenEnabled(this, true);
                } else if (rate >= 60f / 30f) {
                    cssLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    // Here the surface hangs below camera_top_margin_view with no extra margins.
                    cssLayoutParams.topToBottom = R.id.camera_top_margin_view;
                    cssLayoutParams.topMargin = 0;
                    cssLayoutParams.bottomMargin = 0;
                    WindowHelper.setFullscreenEnabled(this, true);
                } else if (rate > 18f / 10f) {
                    // Example: a 1080x2040 screen has a 1920 px tall 16:9 area, so topMargin =
                    // 2040 - 1920 = 120 and the preview sits flush with the bottom.
                    cssLayoutParams.topMargin = App.screenHeight - (int) (App.screenWidth * (16 / 9f));
                    cssLayoutParams.bottomMargin = 0;
                } else {
                    cssLayoutParams.topMargin = 0;
                    cssLayoutParams.bottomMargin = 0;
                }
            } else { // landscape
                // Landscape in 9:16 mode uses the same sideways-ratio, centred sizing as mode 0.
                int ph = getIntent().getIntExtra(KEY_HEIGHT, 1);
                cssLayoutParams.dimensionRatio = null;
                int w = getIntent().getIntExtra(KEY_WIDTH, 1);
                cssLayoutParams.width = w;
                int h = (w * w) / ph;
                cssLayoutParams.height = h;
                cssLayoutParams.topMargin = (ph - h) / 2;
                WindowHelper.setFullscreenEnabled(this, true);
            }
        } else if (resizeMode == 2) { // 3:4
            if (width < height) {
                cssLayoutParams.dimensionRatio = "w,4:3";
            } else { // landscape
                cssLayoutParams.dimensionRatio = "w,3:4";
                // The top margin taken from the intent is doubled for landscape 3:4.
                cssLayoutParams.topMargin = cssLayoutParams.topMargin * 2;
            }
            WindowHelper.setFullscreenEnabled(this, true);
        } else { // 1:1
            cssLayoutParams.dimensionRatio = "w,1:1";
            WindowHelper.setFullscreenEnabled(this, true);
        }
        mCameraSurfaceView.setLayoutParams(cssLayoutParams);
        // height < width marks the image as landscape, which together with the resize mode picks
        // the bottom bar theme.
        mCameraBottomController.applyTheme(BottomModeHelper.getBottomMode(height < width, resizeMode));
        // Videos get a play button, and only photos get the compare control, so
        // touchStateImageView stays null for videos.
        if (!mImageEntity.isPhoto()) {
            View videoPlay = findViewById(R.id.camera_video_play);
            videoPlay.setVisibility(View.VISIBLE);
            videoPlay.setOnClickListener(this);
        } else {
            touchStateImageView = findViewById(R.id.fu_save_compare);
            // Brought to the front so it draws and receives touches above the GL surface.
            touchStateImageView.bringToFront();
            touchStateImageView.setOnTouchStateChangedListener(this);
        }
        // Created before the load starts, which counts it down.
        mCountDownLatch = new CountDownLatch(1);
        loadData();
        FaceUnityHelper.getInstance().bindSurface(1, mCameraSurfaceView);
        try {
            // The wait is capped at 200 ms and its result is ignored, so a slow load only delays
            // the layout briefly; an interrupt is logged and setup continues.
            mCountDownLatch.await(200, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // The bottom controller consumes the back press first; the HD preview is released only
        // when it does not.
        if (mCameraBottomController.handleBack()) return;
        mHDPreviewHelper.release(true);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fu_edit_back) {
            onBackPressed();
        } else if (v.getId() == R.id.fu_save_gl_view) {
            // Tapping the image passes a back action to the bottom controller without leaving the
            // screen.
            mCameraBottomController.handleBack();
        } else if (v.getId() == R.id.camera_video_play) {
            VideoPlayActivity.openVideo(this, mImageEntity);
        }
    }

    @Override
    protected void onDataLoaded(Object data, Object result) {
        Bitmap bitmap = (Bitmap) result;
        // There are three outcomes: a bitmap is shown; a failed load with a known path shows a
        // toast and keeps the screen open; no entity or an empty path finishes the activity.
        if (bitmap != null) {
            mBitmapView.setImageBitmap(bitmap);
        } else if (mImageEntity != null && StringUtil.isNotEmpty(mImageEntity.getPath())) {
            ToastUtil.show(this, "Photo load failed :" + mImageEntity.getPath());
        } else {
            finish();
        }
    }

    @Override
    protected Bitmap loadDataInBackgroundThread(Object data) {
        Bitmap bitmap = null;
        try {
            // round the size down to even values
            int w = (0xFFFFFFFE & mImageEntity.getWidth());
            int h = (0xFFFFFFFE & mImageEntity.getHeight());
            // get() blocks this background thread until Glide has decoded the image at that target
            // size.
            bitmap = Glide.with(this).asBitmap().load(mImageEntity.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(w, h).get();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName(), e);
        }
        if (bitmap != null) {
            // The renderer receives the bitmap here on the loading thread, before onDataLoaded
            // runs.
            mPhotoRenderer.setBitmap(bitmap);
        }
        // The latch is counted down even when loading failed, so the wait in bindView is always
        // released.
        if (mCountDownLatch.getCount() > 0) {
            mCountDownLatch.countDown();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy in which bindView never created these objects.
        if (null != mCameraBottomController) {
            mCameraBottomController.dispatchActivityDestroyed();
        }
        if (mPhotoRenderer != null) {
            mPhotoRenderer.release();
        }
        FaceUnityHelper.getInstance().prepareSession(1);
        super.onDestroy();
    }

    @Subscribe
    public void onFuFilterChanged(FilterChangedEvent event) {
        // A null check is needed because videos never assign the compare view.
        if (touchStateImageView == null) return;
        // The compare control is hidden for the original filter, where there is no difference to
        // compare, and shown for any other filter.
        if (event.getFilter().isOrigin()) {
            touchStateImageView.setVisibility(View.GONE);
        } else {
            touchStateImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause stops the HD preview helper, the renderer and FaceUnity session 1; onResume
        // restarts the same three.
        mHDPreviewHelper.setActive(false);
        if (mPhotoRenderer != null) {
            mPhotoRenderer.onPause();
        }
        FaceUnityHelper.getInstance().pauseSession(1);
    }

    @Override
    public void onRenderAfter(RenderFrame renderFrame, RenderOutput output) {
        RenderFrame.RenderTexture texture = renderFrame.getTexture();
        // Frames without a texture, or whose id is not positive, are skipped so the TakeTask only
        // receives real GL textures.
        if (texture == null || texture.getId() <= 0) return;
        // Both transform matrices are identity, so the texture is passed on with its own width and
        // height and no extra transform.
        mBaseTaken.render(
                texture.getId(),
                GlMatrix.IDENTITY,
                GlMatrix.IDENTITY,
                texture.getWidth(),
                texture.getHeight());
    }

    @Override
    public void onRenderBefore(RenderRequest request) {
        // Runs before each render so FaceUnity is configured for the request that is about to be
        // drawn.
        FaceUnityHelper.getInstance().configureCamera(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHDPreviewHelper.setActive(true);
        if (mPhotoRenderer != null) {
            mPhotoRenderer.onResume();
        }
        FaceUnityHelper.getInstance().resumeSession(1);
    }

    /**
     * Progress is not shown here; the dialog from onTakeStarted stays up until onTakeEnded.
     */
    @Override
    public void onTakeProgress(TakeTask taken, long current) {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceCreated() {
        // Image mode is enabled before session 1 starts, and onSurfaceDestroy undoes both in the
        // opposite order.
        FaceUnityHelper.getInstance().setImageMode(true);
        FaceUnityHelper.getInstance().startSession(1);
    }

    @Override
    public void onSurfaceDestroy() {
        FaceUnityHelper.getInstance().setImageMode(false);
        FaceUnityHelper.getInstance().stopSession(1);
        // An unfinished save is cancelled because the surface that feeds it frames is gone.
        mBaseTaken.cancel();
    }

    @Override
    public void onTakeStarted(TakeTask taken) {
        CommenProgressDialog.showProgressDialog(this, getString(R.string.common_waiting));
    }

    @Override
    public void onTakeEnded(TakeTask taken) {
        // The dialog is dismissed in both cases; on failure the screen stays open after the error
        // toast so the save can be tried again.
        CommenBaseDialog.dismissAll();
        if (taken.isSuccess()) {
            ToastUtil.show(this, taken.isPhoto() ?
                    R.string.save_photo_success : R.string.save_video_success);
            mHDPreviewHelper.release(true);
            finish();
        } else {
            ToastUtil.show(this, R.string.save_error_message);
        }
    }

    @Override
    public void onTouchStateChanged(boolean isTouching) {
        // Rendering is off while the compare control is held down and comes back on when it is
        // released.
        mPhotoRenderer.setRenderingEnabled(!isTouching);
    }

    @Override
    public void onBitmapObtain(Bitmap bitmap) {
    }

    @Override
    public void onDrawFrameAfter() {
    }
}
