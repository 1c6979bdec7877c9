/*
 * The screen renders a saved entity on a CameraSurfaceView through PhotoRenderer and lets
 * CameraBottomManager's edit overlay change effects through FaceUnityHelper.
 * interceptBeforeSetContentView reads the entity from the intent and creates the TakeTask before
 * any view exists. bindView then sets up the views and starts loading the bitmap in the
 * background. Every rendered frame is passed to the TakeTask. Its listener callbacks show a
 * progress dialog and end with a toast, closing the screen on success.
 */
package com.prisario.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lb.library.DisplayUtil;
import com.lb.library.LogUtil;
import com.lb.library.ToastUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.progress.CommenProgressDialog;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.bottom.BaseBottomOverlay;
import com.prisario.camera.activity.camera.bottom.CameraBottomManager;
import com.prisario.camera.model.ui.CameraSurfaceView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.TouchStateImageView;
import com.prisario.gallery.activity.VideoPlayActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.MediaEntityFactory;

import app.beauty.FaceUnityHelper;
import app.support.BillingHelper;
import display.WindowHelper;
import gl.GlRenderListener;
import matrix.GlMatrix;
import media.EntityInfoLoader;
import photo.cameraselfie.sweet.camera.R;
import render.PhotoRenderer;
import render.RenderFrame;
import render.RenderOutput;
import render.RenderRequest;
import take.TakeListener;
import take.TakeTask;

/**
 * Edit screen of a saved photo: the camera's effect panels (session role 2) on the still image,
 * with the save screen's layout; Save writes the edited image into the save folder.
 */
public class FUEditActivity extends BaseActivity implements View.OnClickListener, TakeListener,
        TouchStateImageView.OnTouchStateChangedListener, GlRenderListener {
    /**
     * Intent extra holding the parcelable ImageEntity to edit.
     */
    protected static final String KEY_IMAGE = "KEY_IMAGE";
    protected ImageEntity mImageEntity;
    /**
     * Created with this activity as its TakeListener. It receives frames in onRenderAfter and
     * saves when Save is tapped.
     */
    private TakeTask mBaseTaken;
    private PhotoRenderer mPhotoRenderer;
    private CameraBottomManager mCameraBottomController;

    public static void start(Activity activity, ImageEntity entity) {
        activity.startActivity(new Intent(activity, FUEditActivity.class).putExtra(KEY_IMAGE, entity));
    }

    public static void start(Activity activity, String path) {
        // Builds an entity from a bare path, so callers without a gallery entity can still open
        // the editor.
        start(activity, entityOf(path, 1));
    }

    protected static ImageEntity entityOf(String path, int type) {
        ImageEntity entity = MediaEntityFactory.create(path, type, 0, 0, 0);
        EntityInfoLoader.load(entity);
        return entity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_save;
    }

    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        mImageEntity = getIntent().getParcelableExtra(KEY_IMAGE);
        // Without an entity, the screen finishes and returning true ends BActivity.onCreate, so
        // bindView never sees a null entity.
        if (mImageEntity == null) {
            finish();
            return true;
        }
        mBaseTaken = TakeTask.create(mImageEntity, this);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        WindowHelper.setupWindow(this);
        CameraSurfaceView surfaceView = findViewById(R.id.fu_save_gl_view);
        surfaceView.setOnClickListener(this);
        // Only positive sizes set the aspect ratio. For example, 4000x3000 gives "4000:3000", so
        // the surface keeps the picture's shape; otherwise the layout's own constraints decide.
        if (mImageEntity.getWidth() > 0 && mImageEntity.getHeight() > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) surfaceView.getLayoutParams();
            lp.dimensionRatio = mImageEntity.getWidth() + ":" + mImageEntity.getHeight();
            surfaceView.setLayoutParams(lp);
        }
        mPhotoRenderer = new PhotoRenderer(surfaceView, this);
        FrameLayout bottomLayout = findViewById(R.id.fu_edit_bottom);
        mCameraBottomController = new CameraBottomManager(this, bottomLayout, BaseBottomOverlay.OVERLAY_EDIT, new TakenButton(this));
        mCameraBottomController.dispatchActivityCreated();
        mCameraBottomController.showEditOverlay(false, mBaseTaken);

        TouchStateImageView compare = findViewById(R.id.fu_save_compare);
        // Videos get a play button instead of the before/after compare control.
        if (mImageEntity.isVideo()) {
            compare.setVisibility(View.GONE);
            View play = findViewById(R.id.camera_video_play);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(this);
        } else {
            // bringToFront draws the compare control above its sibling views so it receives
            // touches.
            compare.bringToFront();
            compare.setOnTouchStateChangedListener(this);
        }
        TextView save = new TextView(this);
        save.setId(View.generateViewId());
        save.setText("Save");
        save.setTextColor(Color.WHITE);
        int padding = DisplayUtil.dp2px(this, 12);
        save.setPadding(padding, padding, padding, padding);
        ConstraintLayout.LayoutParams saveParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Save sits below camera_top_margin_view at the parent's end; this requires rootView to be
        // the ConstraintLayout of activity_fu_save.
        saveParams.topToBottom = R.id.camera_top_margin_view;
        saveParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ViewGroup) rootView).addView(save, saveParams);
        save.setOnClickListener(v -> {
            if (!BillingHelper.checkFeaturePurchased(this, 2, true)) {
                mBaseTaken.save();
            }
        });
        // The bitmap loads off the main thread, and session 2 is bound to the surface right after,
        // possibly before the bitmap arrives.
        loadData();
        FaceUnityHelper.getInstance().bindSurface(2, surfaceView);
    }

    @Override
    protected Object loadDataInBackgroundThread(Object data) {
        Bitmap bitmap = null;
        try {
            // Clearing the lowest bit rounds each size down to an even number, so 1081x721 becomes
            // 1080x720. A size of 0 or 1 becomes 0, which makes Glide load at its default size.
            int w = 0xFFFFFFFE & mImageEntity.getWidth();
            int h = 0xFFFFFFFE & mImageEntity.getHeight();
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(mImageEntity.getPath());
            // get() blocks this background thread until Glide finishes. Any failure is logged and
            // leaves bitmap null.
            bitmap = (w > 0 && h > 0 ? request.submit(w, h) : request.submit()).get();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName(), e);
        }
        if (bitmap != null) {
            // Only a decoded bitmap reaches the renderer; a null result leads to the toast in
            // onDataLoaded instead.
            mPhotoRenderer.setBitmap(bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onDataLoaded(Object data, Object result) {
        if (result == null) {
            ToastUtil.show(this, R.string.open_failed);
        }
    }

    @Override
    public void onBackPressed() {
        // When handleBack returns true, the bottom manager has used the press and the screen stays
        // open.
        if (mCameraBottomController.handleBack()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fu_edit_back) {
            onBackPressed();
        } else if (v.getId() == R.id.fu_save_gl_view) {
            // Tapping the picture also sends a back action to the bottom manager, without closing
            // the screen.
            mCameraBottomController.handleBack();
        } else if (v.getId() == R.id.camera_video_play) {
            VideoPlayActivity.openVideo(this, mImageEntity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These guards matter when onCreate stopped early, which leaves the renderer unset.
        if (mPhotoRenderer != null) {
            mPhotoRenderer.onResume();
            FaceUnityHelper.getInstance().resumeSession(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPhotoRenderer != null) {
            mPhotoRenderer.onPause();
            FaceUnityHelper.getInstance().pauseSession(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null when interceptBeforeSetContentView finished the screen, since
        // bindView never ran.
        if (mCameraBottomController != null) {
            mCameraBottomController.dispatchActivityDestroyed();
        }
        if (mPhotoRenderer != null) {
            mPhotoRenderer.release();
            FaceUnityHelper.getInstance().prepareSession(2);
        }
        super.onDestroy();
    }

    @Override
    public void onSurfaceCreated() {
        // Image mode is turned on before session 2 starts, and turned off before it stops in
        // onSurfaceDestroy, bracketing the surface's life.
        FaceUnityHelper.getInstance().setImageMode(true);
        FaceUnityHelper.getInstance().startSession(2);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroy() {
        FaceUnityHelper.getInstance().setImageMode(false);
        FaceUnityHelper.getInstance().stopSession(2);
        // Losing the surface also cancels the TakeTask, which receives frames only from
        // onRenderAfter.
        mBaseTaken.cancel();
    }

    @Override
    public void onRenderBefore(RenderRequest request) {
        FaceUnityHelper.getInstance().configureCamera(request);
    }

    @Override
    public void onRenderAfter(RenderFrame renderFrame, RenderOutput output) {
        RenderFrame.RenderTexture texture = renderFrame.getTexture();
        // No texture, or an id of 0 or less, means nothing was drawn, so no frame is passed on.
        if (texture == null || texture.getId() <= 0) return;
        // Both matrices are identity, so the texture reaches the TakeTask without a transform.
        mBaseTaken.render(texture.getId(), GlMatrix.IDENTITY, GlMatrix.IDENTITY, texture.getWidth(), texture.getHeight());
    }

    @Override
    public void onDrawFrameAfter() {
    }

    @Override
    public void onTouchStateChanged(boolean isTouching) {
        // Rendering is disabled while the compare control is held and enabled again on release.
        mPhotoRenderer.setRenderingEnabled(!isTouching);
    }

    @Override
    public void onTakeStarted(TakeTask taken) {
        CommenProgressDialog.showProgressDialog(this, getString(R.string.common_waiting));
    }

    @Override
    public void onTakeProgress(TakeTask taken, long current) {
    }

    @Override
    public void onTakeEnded(TakeTask taken) {
        // Closes the progress dialog opened in onTakeStarted, and any other CommenBaseDialog still
        // showing.
        CommenBaseDialog.dismissAll();
        if (taken.isSuccess()) {
            // isPhoto picks the photo or the video success text. Only a successful save closes the
            // screen; a failure leaves it open.
            ToastUtil.show(this, taken.isPhoto() ? R.string.save_photo_success : R.string.save_video_success);
            finish();
        } else {
            ToastUtil.show(this, R.string.save_error_message);
        }
    }
}
