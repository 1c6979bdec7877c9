/*
 * Runs the camera screen: it builds a custom camera, an OpenGL CameraRenderer, an orientation
 * sensor and a bottom-overlay manager, then starts the camera once the camera permission (plus the
 * microphone for the video entry point) is granted. Shutter clicks, volume keys and touch-to-focus
 * capture all go through startTaken, which waits out an optional countdown and flash delay before
 * starting the current TakeTask in mBaseTaken. On the render thread, CameraRenderListener feeds
 * every frame to mBaseTaken and serves one-shot snapshots; these freeze the preview while the
 * camera or aspect ratio changes. The TakeListener field drives the shutter button and overlays,
 * and onResume and onPause resume or pause the renderer, sensor and face session together.
 */
package com.prisario.camera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import helper.ActivityNavigator;
import app.settings.AppSettings;
import helper.DialogBuilderFactory;
import com.lb.library.ScreenUtil;

import com.prisario.base.popup.PopupManager;
import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.bottom.BaseBottomOverlay;
import com.prisario.camera.activity.camera.bottom.BottomOverlayListener;
import com.prisario.camera.activity.camera.bottom.CameraBottomManager;
import com.prisario.camera.activity.camera.overlay.ExposureCompensationSeekView;
import com.prisario.camera.activity.camera.overlay.FlashAnimationView;
import com.prisario.camera.activity.camera.overlay.FloatingTakenButton;
import com.prisario.camera.activity.camera.popup.PopupCameraMore;
import com.prisario.camera.model.ui.AutoDismissTextView;
import com.prisario.camera.model.ui.CameraFocusView;
import com.prisario.camera.model.ui.CameraSurfaceView;
import com.prisario.camera.model.ui.CameraTopView;
import com.prisario.camera.model.ui.CountDownView;
import com.prisario.camera.model.ui.SwitchImageButton;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.rotate.RotationManager;
import com.prisario.camera.model.ui.scroll.AutoCenterLayout;
import com.prisario.camera.model.ui.scroll.OnCenterIndexChangedListener;
import com.prisario.camera.view.setting.SettingChangedValues;
import com.prisario.camera.watermarks.WaterMarkLayout;
import com.prisario.face.entity.StickerItem;
import com.prisario.update.UpdateManager;
import com.lb.library.AndroidUtil;
import com.lb.library.ClickUtil;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.DrawableUtil;
import com.lb.library.DataCache;
import com.lb.library.MainHandler;
import com.lb.library.ViewUtil;
import com.lb.library.WindowUtil;
import com.lb.library.ContextHelper;
import com.lb.library.dialog.CommenMaterialDialog;
import com.lb.library.permission.PermissionSettingsDialog;
import com.lb.library.permission.PermissionRequest;
import com.lb.library.permission.PermissionHelper;

import app.beauty.FaceUnityHelper;
import music.MusicFilter;
import app.support.BillingHelper;

import theme.BottomModeHelper;
import theme.TagExplainer;
import theme.ThemeStyle;
import location.LocationHelper;
import com.prisario.camera.model.download.DownloadManager;
import event.GalleryChangedEvent;
import camera.BitmapCallback;
import camera.CameraCallback;
import render.CameraRenderer;
import camera.CustomCamera;
import camera.DescriptionListener;
import camera.OrientationSensor;
import app.settings.DebugFlags;
import session.MakeupModel;
import session.StickerModel;
import event.StickerChangedEvent;
import take.TakeListener;
import take.TakeRequest;
import take.TakeTask;
import take.VideoTakeTask;
import display.HdPreviewHelper;
import display.WindowHelper;
import render.RenderFrame;
import render.RenderOutput;
import render.RenderRequest;
import render.RendererConfig;
import matrix.GlMatrix;
import device.CameraSource;
import device.CameraType;
import gl.GlRenderListener;
import media.MediaPlayerHelper;
import sound.SoundPlayer;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * Implements every listener interface itself, so gestures, camera events, clicks, orientation,
 * switch buttons, theme tags, hints and overlay changes all land on the same activity state
 * without adapter objects.
 */
public class ActivityFuCamera extends BaseActivity implements CameraSurfaceView.CameraGestureListener, CameraCallback, View.OnClickListener,
        OrientationSensor.OrientationListener, SwitchImageButton.OnImageIndexChangedListener, TagExplainer, DescriptionListener, BottomOverlayListener {

    /**
     * Key under which the editData of open(Context, int, Object) is put into DataCache. It
     * travels outside the intent.
     */
    public static final String KEY_START_FOR_EFFECT = "KEY_START_FOR_EFFECT";
    /**
     * Intent extra read in interceptBeforeSetContentView into mStartFor. A missing extra gives
     * START_FOR_NONE.
     */
    public static final String KEY_START_FOR = "KEY_START_FOR";
    public static final String IS_FIRST_ENTER_KEY = "IS_FIRST_ENTER_KEY";
    /**
     * Entry-point codes passed to CameraBottomManager.selectOverlayForMode. Only START_FOR_VIDEO
     * changes behaviour here: it makes bindView request the microphone together with the camera.
     */
    public static final int START_FOR_NONE = 0;
    public static final int START_FOR_BEAUTY = 1;
    public static final int START_FOR_FILTER = 2;
    public static final int START_FOR_STICKER = 3;
    public static final int START_FOR_AR_MESH = 4;
    public static final int START_FOR_BACKGROUND = 6;
    public static final int START_FOR_GESTURE = 7;
    public static final int START_FOR_FACE_WRAP = 8;
    public static final int START_FOR_WATERMARK = 9;
    public static final int START_FOR_VIDEO = 10;
    public static final int START_FOR_EFFECT = 11;
    public static final int START_FOR_LOOK = 12;
    public static final int START_FOR_MAKEUP = 13;
    public static final int START_FOR_SWEET = 14;
    public static final int START_FOR_ANIMAL = 15;
    public static final int START_FOR_RESHAPE = 16;
    public static final int START_FOR_STYLE = 17;
    public static final int START_FOR_FRAME = 18;
    public static final int START_FOR_GLASSES = 19;

    /**
     * These request codes are matched in onActivityResult, onPermissionsGranted and
     * onPermissionsDenied. They must stay distinct from each other and from REQUEST_SELECT (49) handled
     * in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 0x01;
    /**
     * Used when the microphone alone is requested. Its result only switches the main overlay's
     * record mode and never closes the screen.
     */
    public static final int REQUEST_PERMISSION_RECORD = 0x02;
    /**
     * Only used to pick the location wording in onPermissionsDenied.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 0xF6;
    /**
     * The settings screen's result must carry a SettingChangedValues parcel under
     * "SETTING_CHANGED_VALUES"; onActivityResult reads it without a null check.
     */
    public static final int REQUEST_SETTING = 0x03;
    /**
     * Request code for the combined camera and microphone request made when mStartFor is
     * START_FOR_VIDEO.
     */
    public static final int REQUEST_PERMISSIONS = 0xF5;


    public static final String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_RECORD = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Combined set checked on the video entry path and in the REQUEST_PERMISSIONS result handlers.
     */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Exposure slider tied to the focus view. It is reset to its midpoint 0.5 after every camera
     * change and every tap-to-focus.
     */
    private ExposureCompensationSeekView mCompensationSeekView;


    private MusicFilter musicFilterBean;
    /**
     * Plays the short capture flash animation for single photos in onTakeStarted.
     */
    private FlashAnimationView mFlashAnimationView;
    /**
     * Mirrors the main shutter button (bound in bindView). Its circle size is compared with the
     * shutter width to fade the duration picker.
     */
    private FloatingTakenButton mFloatingTakenButton;

    /**
     * Watermark overlay kept the same size as the surface on every layout pass. Its bitmap is
     * attached to each take, and it is visible only in photo mode.
     */
    private WaterMarkLayout waterMarkLayout;

    /**
     * Entry-point code from the intent. It picks the initial overlay and whether the microphone is
     * requested up front.
     */
    private int mStartFor;

    private CameraSurfaceView mCameraSurfaceView;
    private View mGridLineView;
    private TakenButton mTakePicBtn;
    private AutoDismissTextView mDescriptionView;
    /**
     * Current capture task. It is replaced on mode switches and continuous-shooting changes, and
     * it is also read from the render thread in onRenderAfter on every frame.
     */
    private TakeTask mBaseTaken;
    /**
     * Video duration picker. Its child order is the reverse of the index stored under
     * "shooting_duration_1".
     */
    private AutoCenterLayout mVideoDurationLayout;
    private CameraFocusView mCameraFocusView;
    private CountDownView mCountDownView;
    private SwitchImageButton mResizeButton;
    private SwitchImageButton mTorchButton;

    /**
     * Owns the bottom overlay back stack: countdown, record, continuous and watermark overlays are
     * pushed through it and popped by popBackStack or handleBack.
     */
    private CameraBottomManager mCameraBottomController;
    private TextView mContinuousShootingCloseBtn;
    private View mWatermarkBtn;

    private CameraTopView mTopLayout;
    private CameraRenderer mCameraRenderer;
    private MediaPlayerHelper mediaPlayerHelper;
    private CameraRenderListener mCameraRenderListener;
    /**
     * Camera wrapper created before the renderer, so the renderer's cameraFactory can bind itself
     * to this same instance.
     */
    private CustomCamera mCustomCamera;
    private OrientationSensor mCameraSensorHelper;
    /**
     * Controls the HD preview that is shown together with the front flash view and hidden when the
     * take ends.
     */
    private HdPreviewHelper mHDPreviewHelper;

    /**
     * Shows the last snapshot while the surface is transparent during a camera switch or ratio
     * change.
     */
    private ImageView mBlurImageView;
    /**
     * Front flash view made visible before a delayed flash capture and hidden in onTakeEnded and
     * onResume.
     */
    private View mFlashView;
    /**
     * Capture gate. onResume sets it true; onTakeEnded sets it false when manual save is on, so no
     * new shot starts until the screen resumes after the save screen.
     */
    private boolean mTakenEnable;

    /**
     * Time of the last accepted shutter click, shared by the photo and record branches of onClick
     * for the 500 ms debounce.
     */
    private long recordVideoTime;


    public WaterMarkLayout getWaterMarkLayout() {
        return waterMarkLayout;
    }
    public CameraSurfaceView getCameraSurfaceView() {
        return mCameraSurfaceView;
    }

    public CustomCamera getCustomCamera() {
        return mCustomCamera;
    }

    public HdPreviewHelper getHDPreviewHelper() {
        return mHDPreviewHelper;
    }

    public OrientationSensor getCameraSensorHelper() {
        return mCameraSensorHelper;
    }

    public CameraRenderer getCameraRenderer() {
        return mCameraRenderer;
    }

    public CameraTopView getTopLayout() {
        return mTopLayout;
    }

    public CameraBottomManager getCameraBottomController() {
        return mCameraBottomController;
    }

    public View getWatermarkBtn() {
        return mWatermarkBtn;
    }

    public CountDownView getCountDownView() {
        return mCountDownView;
    }

    /**
     * Flash availability can differ per opened camera, so flashIndex is recomputed each time a
     * camera opens.
     */
    @Override
    public void onCameraOpened() {
        setupFlash();
    }

    /**
     * The reset runs through runOnUiThread because the slider is a view and the camera callback's
     * thread is not fixed here.
     */
    @Override
    public void onCameraChanged(CameraType cameraType, int cameraId) {
        runOnUiThread(() -> mCompensationSeekView.setExposureCompensation(0.5F));
    }

    /**
     * The focus sound always plays. Touch capture follows 300 ms later only in photo mode, with
     * touch capture on, no more-popup showing and a non-silent focus.
     */
    @Override
    public void onCameraFocus(boolean success, boolean silent) {
        SoundPlayer.getInstance().playFocusSound();
        if (mBaseTaken.isPhotoMode() && AppSettings.getInstance().isTouchCapture()
                && PopupCameraMore.getShowingPopup() == null && !silent) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Because && binds tighter than ||, the shot starts when manual save is on
                    // with continuous shooting off, or whenever checkFeaturePurchased(this, 0,
                    // true) returns false, whatever the save settings are.
                    if (AppSettings.getInstance().isManualSave() && !AppSettings.getInstance().getBoolean("continuous_shooting", false)
                            || !BillingHelper.checkFeaturePurchased(ActivityFuCamera.this, 0, true)) {
                        startTaken();
                    }
                }
            }, 300);
        }
    }

    /**
     * Volatile because it is read by posted runnables and cleared from the media player listener.
     * Once it is false, mMusicRunnable stops rescheduling itself.
     */
    private volatile boolean isMusicPlaying = false;
    /**
     * Polls FaceUnity music progress every 50 ms on the main handler while isMusicPlaying stays
     * true.
     */
    private final Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (isMusicPlaying) {
                FaceUnityHelper.getInstance().updateMusicProgress();
                mMainHandler.postDelayed(this, 50);
            }
        }
    };

    /**
     * Maps the timer setting to milliseconds: index 1 gives 3000, 2 gives 5000, 3 gives 10000, and
     * any other value gives 0, meaning no countdown overlay or waiting state.
     */
    private int getCountDownTime() {
        int countDownLevel = AppSettings.getInstance().getTimerIndex();
        if (countDownLevel == 3) {
            return 10000;
        } else if (countDownLevel == 2) {
            return 5000;
        } else if (countDownLevel == 1) {
            return 3000;
        } else {
            return 0;
        }
    }

    /**
     * Flash mode from setupFlash. startTaken treats 1 as forced flash (unless the torch is already
     * on) and 0 as flash only in low light; the torch button shows drawable 1 only when it is 1.
     */
    private int flashIndex;

    /**
     * Receives take lifecycle events and translates them into shutter button states, bottom
     * overlays and the hand-off to the save screen.
     */
    private final TakeListener mOnTakeStateListener = new TakeListener() {
        @Override
        public void onBitmapObtain(Bitmap bitmap) {

        }

        @Override
        public void onTakeProgress(TakeTask taskRequest, long duration) {
            // Continuous shots report progress to the continuous overlay. Any other progress is
            // cast to VideoTakeTask, so non-continuous progress must come from video tasks.
            // Example: 3000 ms recorded of a 15000 ms limit gives 0.2.
            if (taskRequest.isContinuous()) {
                mCameraBottomController.updateContinuousShooting(taskRequest, duration);
            } else {
                VideoTakeTask request = (VideoTakeTask) taskRequest;
                float percentage = (float) duration / request.getDuration();
                mCameraBottomController.updateRecordTime(duration, percentage);
            }
        }

        @Override
        public void onTakeStarted(TakeTask taskRequest) {
            // A continuous photo shows its overlay and keeps the button waiting; a single photo
            // resets the button and plays the flash animation; a video sets the running state and
            // starts the record overlay at zero.
            if (taskRequest.isPhotoMode()) {
                if (taskRequest.isContinuous()) {
                    mCameraBottomController.showContinuousShooting();
                    mTakePicBtn.setState(TakenButton.STATE_WAITING);
                } else {
                    mTakePicBtn.setState(TakenButton.STATE_IDLE);
                    mFlashAnimationView.startAnimation();
                }
            } else {
                mTakePicBtn.setState(TakenButton.STATE_RUNNING);
                mCameraBottomController.showRecordOverlay(true);
                mCameraBottomController.updateRecordTime(0, 0f);
            }
        }

        @Override
        public void onTakeEnded(TakeTask task) {
            if (DebugConfig.DEBUG) {
                Log.e("FuStickerController", "onTakeEnded :" + FaceUnityHelper.getInstance().isSessionReady(0));
            }

            // Pops whichever overlay the take or countdown pushed, then undoes the front flash and
            // HD preview that startTaken showed for a flash capture.
            mCameraBottomController.popBackStack();
            if (mFlashView.getVisibility() == View.VISIBLE) {
                mFlashView.setVisibility(View.GONE);
                mHDPreviewHelper.hide();
            }
            // A non-continuous take that should be saved, with manual save on, blocks further
            // shots and opens FUSaveActivity with the output. With manual save off the gate stays
            // open.
            if (task.shouldSave() && !task.isContinuous()) {
                boolean previewState = AppSettings.getInstance().isManualSave();
                mTakenEnable = !previewState;
                if (previewState) {
                    ActivityFuCamera.this.mHDPreviewHelper.setPreviewing(true);
                    FUSaveActivity.start(ActivityFuCamera.this, task.getOutput(), mCameraSurfaceView);
                }
            }
            // The task is released before the button reset. The reset is posted to the main thread
            // because this callback's thread is not fixed.
            task.release();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    mTakePicBtn.setState(TakenButton.STATE_IDLE);
                }
            });
        }

    };

    /**
     * Single place where the camera starts. Every permission path leads here once the camera
     * permission is confirmed.
     */
    private void onCameraPermissionReady() {
        mCustomCamera.startCamera(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    /**
     * Launches only when ClickUtil.isValidClick() passes. A rejected call does nothing.
     */
    public static void open(Context context, int startFor) {
        if (ClickUtil.isValidClick()) {
            Intent intent = new Intent(context, ActivityFuCamera.class);
            intent.putExtra(KEY_START_FOR, startFor);
            ContextHelper.startActivity(context, intent);
        }
    }

    /**
     * editData is passed through DataCache under KEY_START_FOR_EFFECT rather than as an intent
     * extra.
     */
    public static void open(Context context, int startFor, Object editData) {
        if (ClickUtil.isValidClick()) {
            Intent intent = new Intent(context, ActivityFuCamera.class);
            intent.putExtra(KEY_START_FOR, startFor);
            DataCache.put(KEY_START_FOR_EFFECT, editData);
            ContextHelper.startActivity(context, intent);
        }
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        // Home-screen registration on a fresh start and the update check run only when the camera
        // is the entry screen.
        if (AppSettings.getInstance().isEnterCamera()) {
            if (savedInstanceState == null) {
                ActivityNavigator.onHomeCreate(this);
            }
            UpdateManager.getInstance().checkUpdate(this, savedInstanceState);
        }

        mCustomCamera = new CustomCamera();
        mCustomCamera.setCallback(this);
        mCameraSensorHelper = new OrientationSensor(this);
        mCameraSensorHelper.setListener(this);
        mCameraRenderListener = new CameraRenderListener();
        // Starts in photo mode; true here matches index 0 in onCenterIndexChanged.
        mBaseTaken = TakeTask.create(true, mOnTakeStateListener);
        mHDPreviewHelper = new HdPreviewHelper(this);

        View spaceView = findViewById(R.id.space_view);
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // Spacer height is 204 dp plus the status bar. Example: density 3 with a 72 px status bar
        // gives 612 + 72 = 684 px.
        layoutParams.height = DisplayUtil.dp2px(this, 204.0F) + ScreenUtil.getStatusBarHeight(this);
        spaceView.setLayoutParams(layoutParams);

        mBlurImageView = findViewById(R.id.blur_image_view);
        mFlashView = findViewById(R.id.front_flash_view);

        mTopLayout = findViewById(R.id.camera_top_view);
        findViewById(R.id.camera_home).setOnClickListener(this);
        findViewById(R.id.camera_switch).setOnClickListener(this);
        findViewById(R.id.camera_more).setOnClickListener(this);
        mContinuousShootingCloseBtn = findViewById(R.id.continuous_shooting_close_btn);
        mContinuousShootingCloseBtn.setOnClickListener(this);
        // Sets the close button's initial visibility now that both the button and mBaseTaken
        // exist.
        onContinuousShootingPreferenceChanged(false);

        mCameraSurfaceView = findViewById(R.id.fu_base_gl_surface);
        mCameraSurfaceView.setOnCameraGestureListener(this);
        mCameraSurfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                waterMarkLayout.setLayoutParams(mCameraSurfaceView.getWidth(), mCameraSurfaceView.getHeight());
            }
        });

        mVideoDurationLayout = findViewById(R.id.camera_video_duration_layout);
        mCountDownView = findViewById(R.id.camera_count_down);
        mTorchButton = findViewById(R.id.camera_torch);
        mTorchButton.setOnImageIndexChangedListener(this);

        mWatermarkBtn = findViewById(R.id.camera_watermark);
        mWatermarkBtn.setOnClickListener(this);
        mWatermarkBtn.setSelected(false);

        mResizeButton = findViewById(R.id.camera_resize);
        mResizeButton.setOnImageIndexChangedListener(this);
        // Restores the last chosen preview ratio from "resize1", default 0.
        mResizeButton.setDrawableIndex(AppSettings.getInstance().getInt("resize1", 0), false);
        // Ratio clicks are ignored until the surface alpha is back to exactly 1, so a second
        // change cannot start during the 1200 ms fade of the previous one.
        mResizeButton.setOnClickListener(view -> {
            if (isSurfaceViewPrepared()) {
                mResizeButton.onClick(view);
            }
        });
        mGridLineView = findViewById(R.id.fu_base_grid_line);
        mDescriptionView = findViewById(R.id.fu_base_description);
        mTakePicBtn = findViewById(R.id.fu_base_take_pic);
        mTakePicBtn.setOnClickListener(this);

        mFloatingTakenButton = findViewById(R.id.floating_shutter_button);
        mFloatingTakenButton.bindTakeButton(mTakePicBtn);
        mFlashAnimationView = findViewById(R.id.flash_anim_view);

        mCameraFocusView = findViewById(R.id.photograph_focus);
        mCompensationSeekView = findViewById(R.id.exposure_compensation_seek);
        mCompensationSeekView.setCameraFocusView(mCameraFocusView);

        int durationIndex = AppSettings.getInstance().getInt("shooting_duration_1", 1);
        // The stored index counts from the end. With 4 children and stored value 1 the picker
        // centres child 4 - 1 - 1 = 2, and the listener below applies the same inversion when
        // saving.
        mVideoDurationLayout.setCurrentItem(mVideoDurationLayout.getChildCount() - 1 - durationIndex);
        mVideoDurationLayout.setOnCenterIndexChangedListener(new OnCenterIndexChangedListener() {
            @Override
            public void onCenterIndexChanged(int lastIndex, boolean touch) {
                AppSettings.getInstance().putInt("shooting_duration_1", mVideoDurationLayout.getChildCount() - 1 - lastIndex);
                int len = mVideoDurationLayout.getChildCount();
                boolean isDarkMode = false;
                // The tag holds the dark-mode flag set by explainTag. It is null before a theme is
                // applied, which is treated as light mode.
                if (mVideoDurationLayout.getTag() != null) {
                    isDarkMode = (boolean) mVideoDurationLayout.getTag();
                }
                // Selection moved, so every child's shadow is recomputed: only unselected items in
                // dark mode get a shadow.
                for (int i = 0; i < len; i++) {
                    TextView view = (TextView) mVideoDurationLayout.getChildAt(i);
                    if (!view.isSelected() && isDarkMode) {
                        view.setShadowLayer(1.0f, 0, 0, 0x90000000);
                    } else {
                        view.setShadowLayer(0f, 0f, 0f, 0);
                    }
                }
                // flashIndex depends on whether the shutter is in record mode, so it is refreshed
                // after the duration changes.
                setupFlash();
            }
        });

        waterMarkLayout = findViewById(R.id.water_mark_layout);

        mTakePicBtn.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The picker is opaque only while the two buttons are within 2 px of each other,
                // e.g. 120 and 121 px shows it, 120 and 150 px hides it. A zero size means a view
                // is not measured yet, so nothing changes.
                int floatingSize = mFloatingTakenButton.getCircleSize();
                int takenSize = v.getWidth();
                if (floatingSize == 0 || takenSize == 0) {
                    return;
                }
                if (Math.abs(floatingSize - takenSize) < 2) {
                    mVideoDurationLayout.setAlpha(1f);
                } else {
                    mVideoDurationLayout.setAlpha(0f);
                }
            }
        });
        FrameLayout bottomMenu = findViewById(R.id.fu_base_bottom);
        // The bottom manager starts on the main overlay and drives the shutter button passed in.
        // The activity listens through onBottomOverlayChanged.
        mCameraBottomController = new CameraBottomManager(this, bottomMenu, BaseBottomOverlay.OVERLAY_MAIN, mTakePicBtn);
        mCameraBottomController.dispatchActivityCreated();
        mCameraBottomController.setListener(this);

        RendererConfig config = new RendererConfig();
        config.setCameraType(CameraType.CAMERA_FRONT);
        config.setCameraSource(CameraSource.CUSTOM);

        // The renderer asks this factory for its camera. The input is bound into the existing
        // mCustomCamera, so the renderer and the activity share one camera object.
        config.cameraFactory = input -> {
            mCustomCamera.bindRenderer(input);
            return mCustomCamera;
        };
        mCameraRenderer = new CameraRenderer(mCameraSurfaceView, config, mCameraRenderListener);

        String[] permissions;

        // Only the video entry asks for the microphone now. Other entries ask for the camera alone
        // and handle REQUEST_PERMISSION_RECORD separately.
        boolean isRecord = (mStartFor == START_FOR_VIDEO);

        permissions = isRecord ? PERMISSIONS : PERMISSIONS_CAMERA;
        if (!PermissionHelper.hasPermissions(this, permissions)) { // 摄像头权限
            CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
            if (isRecord) {
                builder.message = getString(R.string.m_permissions_audio_ask) + "\n"
                        + getString(R.string.m_permissions_camera_ask);
                PermissionHelper.requestPermissions(new PermissionRequest.Builder(this, REQUEST_PERMISSIONS, permissions)
                        .setDialogBuilder(builder)
                        .build()
                );
            } else {
                builder.message = getString(R.string.m_permissions_camera_ask);
                PermissionHelper.requestPermissions(new PermissionRequest.Builder(this, REQUEST_PERMISSION_CAMERA, permissions)
                        .setDialogBuilder(builder)
                        .build()
                );
            }
        } else {
            // Already granted: the camera starts at once. Otherwise onPermissionsGranted or
            // onActivityResult calls onCameraPermissionReady later.
            onCameraPermissionReady();
        }

        mCameraBottomController.selectOverlayForMode(mStartFor);

        // Face effects run on session 0. The same index is used for start, pause, resume, stop and
        // stickers throughout.
        FaceUnityHelper.getInstance().bindSurface(0, mCameraSurfaceView);
        // 初始化音频
        SoundPlayer.getInstance().init(getApplicationContext());

        // When playback pauses, the flag is cleared so mMusicRunnable stops polling.
        mediaPlayerHelper = new MediaPlayerHelper(this, new MediaPlayerHelper.PlaybackListener() {
            @Override
            public void onPause() {
                isMusicPlaying = false;
            }
        });
    }

    /**
     * True from the moment startTaken accepts a shot until startTakeCallback runs or stopTaken
     * clears it. It blocks double starts during a countdown or the 500 ms flash delay.
     */
    private boolean isTakeStartPending;
    /**
     * Reads flash support, location, sensor rotation and the watermark bitmap at the moment of
     * capture, not when the shutter was pressed, so a countdown does not leave them stale.
     */
    private final Runnable startTakeCallback = new Runnable() {
        @Override
        public void run() {
            if (DebugConfig.DEBUG) {
                Log.e("TakeTrace", "startTaken :333");
            }
            mBaseTaken.setFlashEnabled(mCustomCamera.supportsFlash());
            mBaseTaken.setLocation(LocationHelper.getInstance().getLatitude(), LocationHelper.getInstance().getLongitude());
            mBaseTaken.setRotation(mCameraSensorHelper.getRotation());
            mBaseTaken.setWatermark(waterMarkLayout.getBitmap());
            mBaseTaken.start();
            isTakeStartPending = false;
        }
    };

    public void startTaken() {
        if (DebugConfig.DEBUG) {
            Log.e("TakeTrace", "startTaken mCountDownView.isRunning():" + mCountDownView.isRunning());
            Log.e("TakeTrace", "startTaken mBaseTaken.isTaking():" + mBaseTaken.isTaking());
            Log.e("TakeTrace", "startTaken !mCameraRenderer.isCameraPreviewFrame():" + !mCameraRenderer.hasPreviewFrame());
            Log.e("TakeTrace", "startTaken !mTakenEnable:" + !mTakenEnable);
            Log.e("TakeTrace", "startTaken isTakeStartPending:" + isTakeStartPending);
        }
        // Any running countdown, active take, missing preview frame, closed capture gate or
        // pending start makes the call a no-op.
        if (mCountDownView.isRunning() || mBaseTaken.isTaking() || !mCameraRenderer.hasPreviewFrame() || !mTakenEnable || isTakeStartPending) {
            return;
        }
        if (DebugConfig.DEBUG) {
            Log.e("TakeTrace", "startTaken :222");
        }
        isTakeStartPending = true;
        // The waiting state and countdown overlay are shown only for a non-zero timer; onTakeEnded
        // or stopTaken later pops this overlay.
        if (getCountDownTime() > 0) {
            mTakePicBtn.setState(TakenButton.STATE_WAITING);
            mCameraBottomController.showCountDownOverlay(false);
        }
        mCountDownView.countDown(getCountDownTime(), new Runnable() {

            @Override
            public void run() {
                // Continuous shooting skips the flash delay. Forced flash with the torch off, or
                // auto flash in low light, waits 500 ms before capture; in photo mode the HD
                // preview and front flash view are shown first. Record mode still waits but shows
                // neither.
                if (mCustomCamera.supportsFlash()) {
                    if (AppSettings.getInstance().getBoolean("continuous_shooting", false)) {
                        startTakeCallback.run();
                        return;
                    }
                    boolean isOpenLamp = flashIndex == 1 && !mCustomCamera.isTorchActive();
                    boolean autoLamp = flashIndex == 0 && mCameraSensorHelper.isLowLight();
                    if (isOpenLamp || autoLamp) {
                        if (!mTakePicBtn.isRecordModel()) {
                            mHDPreviewHelper.show();
                            mFlashView.setVisibility(View.VISIBLE);
                        }
                        mMainHandler.postDelayed(startTakeCallback, 500);
                        return;
                    }
                    startTakeCallback.run();
                } else {
                    startTakeCallback.run();
                }
            }
        });
    }

    /**
     * Cancels the countdown if one is running, otherwise the take task. It drops a start still
     * waiting out the flash delay and clears the pending-start guard.
     */
    public void stopTaken() {
        if (mCountDownView.isRunning()) {
            mCameraBottomController.popBackStack();
            mCountDownView.cancel();
            mTakePicBtn.setState(TakenButton.STATE_IDLE);
        } else {
            mBaseTaken.cancel();
        }
        mMainHandler.removeCallbacks(startTakeCallback);
        isTakeStartPending = false;
    }

    /**
     * Reports the shutter's record mode; setupFlash and the watermark button use it to tell video
     * from photo.
     */
    public boolean isRecordModel() {
        return mTakePicBtn.isRecordModel();
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    @Override
    protected boolean isTranslucentStatusStyle() {
        return false;
    }

    /**
     * Runs the face-render registration and window setup, keeps the screen on, and captures
     * mStartFor so bindView can choose permissions from it.
     */
    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        FaceUnityHelper.getInstance().registerRender();
        WindowHelper.setupWindow(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowUtil.prepare(this);
        mStartFor = getIntent().getIntExtra(KEY_START_FOR, START_FOR_NONE);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The sticker and makeup reset runs only when DebugFlags.debugEnabled is set.
        if (DebugFlags.debugEnabled) {
            StickerModel controller = FaceUnityHelper.getInstance().getStickerModel(0);
            if (controller.getParams().isEnabled()) {
                controller.clearSelection();
            }
            MakeupModel makeupController = FaceUnityHelper.getInstance().getMakeupModel(0);
            makeupController.recover();
            makeupController.destroy();
        }
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.release();
        }

        // Null checks cover a teardown before bindView created these objects.
        if (mCameraRenderer != null) {
            mCameraRenderer.release();
        }

        LocationHelper.getInstance().removeListener(this);

        SoundPlayer.getInstance().release();
        if (mCameraBottomController != null) {
            mCameraBottomController.dispatchActivityDestroyed();
        }

        DownloadManager.cancelAll();
        PopupManager.releasePopupWindow();

        //恢复session状态
        FaceUnityHelper.getInstance().prepareSession(0);
        super.onDestroy();
        // The rotation manager is released only after the base class has finished its own destroy.
        RotationManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraRenderer != null) {
            // Renderer, sensor, HD preview and face session resume together, mirroring onPause.
            mCameraRenderer.resume();
        }
        if (mCameraSensorHelper != null) {
            mCameraSensorHelper.start();
        }
        mHDPreviewHelper.setActive(true);
        LocationHelper.getInstance().requestLocation(this, false);
        onGridLinePreferenceChanged();
        mFlashView.setVisibility(View.GONE);
        // Reopens the capture gate closed by onTakeEnded when manual save sent the user to the
        // save screen.
        mTakenEnable = true;
        FaceUnityHelper.getInstance().resumeSession(0);
    }

    @Override
    protected void onPause() {
        // Music is paused before super.onPause; the playback listener then clears isMusicPlaying.
        if (isMusicPlaying) {
            mediaPlayerHelper.pause();
        }
        super.onPause();
        if (mCameraRenderer != null) {
            mCameraRenderer.pause();
        }
        if (mCameraSensorHelper != null) {
            mCameraSensorHelper.stop();
        }
        mHDPreviewHelper.setActive(false);
        // Cancels any countdown, take or pending flash start, so nothing fires while paused.
        stopTaken();
        FaceUnityHelper.getInstance().pauseSession(0);
    }

    @Override
    public void onBackPressed() {
        // An open overlay consumes the back press first; otherwise the screen goes to MainActivity
        // and ends.
        if (mCameraBottomController.handleBack()) {
            return;
        }
        AndroidUtil.start(this, MainActivity.class);
        AndroidUtil.end(ActivityFuCamera.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than volume up and down, or any key when volume capture is off, go to the
        // default handler.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                || !AppSettings.getInstance().isCaptureWithVolumeKeys()) {
            return super.onKeyDown(keyCode, event);
        }
        // callOnClick sends the key through onClick, so the same purchase gate and 500 ms debounce
        // apply.
        mTakePicBtn.callOnClick();
        return true;
    }

    public void onMusicFilterSelected(MusicFilter bean) {
    }


    @Override
    public void requestCameraSwitch() {
        if (mTakePicBtn.getState() == TakenButton.STATE_IDLE) {
            mCameraRenderListener.requestSnapshot(new BitmapCallback() {
                @Override
                public void onCaptured(Bitmap bitmap) {
                    // Alpha above 0 means no frozen frame is showing yet, so the snapshot is put
                    // in place only once.
                    if (mCameraSurfaceView.getAlpha() > 0) {
                        mCameraSurfaceView.setAlpha(0);
                        mBlurImageView.setImageBitmap(bitmap);
                    }
                    mCameraRenderer.switchCamera();
                    mCameraSurfaceView.setAlphaDelay(1, 1200);
                }
            });
        }
    }

    @Override
    public void requestCameraFocus(float normalX, float normalY) { // 添加对焦事件
        // No focusing while the save overlay is up.
        if (mCameraBottomController.getCurrentOverlayType() == BaseBottomOverlay.OVERLAY_SAVE) {
            return;
        }
        // 点击对焦区域时隐藏所有底部菜单
        boolean popupBackStack = mCameraBottomController.handleBack();
        // A tap that only closed an overlay does not focus, so popupBackStack is always false when
        // it reaches focusAt.
        if (popupBackStack) {
            return;
        }
        // The focus area comes from normalized tap coordinates, the surface size in pixels and the
        // focus ring width.
        int width = mCameraSurfaceView.getWidth();
        int height = mCameraSurfaceView.getHeight();
        int radius = mCameraFocusView.getFocusWidth();
        mCustomCamera.focusAt(normalX, normalY, width, height, radius, popupBackStack, this);
        mCameraFocusView.showCameraFocus(normalX, normalY);
        mCompensationSeekView.show();
        mCompensationSeekView.setExposureCompensation(0.5F);
    }

    @Override
    public void requestCameraZoom(float zoomRatio) {
        // Zoom requests are dropped on cameras without zoom support.
        if (mCustomCamera.isZoomSupported()) {
            mCustomCamera.zoom(zoomRatio);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.camera_home) {
            AndroidUtil.start(ActivityFuCamera.this, MainActivity.class);
            AndroidUtil.end(ActivityFuCamera.this);
        } else if (viewId == R.id.camera_switch) {
            requestCameraSwitch();
        } else if (viewId == R.id.camera_more) {
            PopupCameraMore.show(this, v);
        } else if (viewId == R.id.continuous_shooting_close_btn) { // 关闭连拍模式
            // Removing the key turns continuous shooting off, since reads default to false.
            // Passing true then rebuilds the photo task.
            AppSettings.getInstance().remove("continuous_shooting");
            onContinuousShootingPreferenceChanged(true);

        } else if (viewId == R.id.fu_base_take_pic) {

            // 拍照或者录像
            if (AppSettings.getInstance().isManualSave() && !AppSettings.getInstance().getBoolean("continuous_shooting", false) || !BillingHelper.checkFeaturePurchased(this, 0, true)) {
                // Reached only under the same save and purchase condition as touch capture. The
                // state and time are read once for the debounce and the start/stop choice.
                int takenState = mTakePicBtn.getState();
                long currentTime = SystemClock.elapsedRealtime();


                // In record mode the torch icon is synced to flashIndex first. Both branches
                // debounce on recordVideoTime: clicks at 1000 ms and 1400 ms differ by 400 ms, so
                // the second is ignored.
                if (mTakePicBtn.isRecordModel()) {
                    mTorchButton.setDrawableIndex(flashIndex == 1 ? 1 : 0, false);


                    if (currentTime - recordVideoTime <= 500) {
                        return;
                    }
                    recordVideoTime = currentTime;
                    // An idle button starts a take; any other state stops the countdown or running
                    // take.
                    if (takenState == TakenButton.STATE_IDLE) {
                        startTaken();
                    } else {
                        stopTaken();
                    }
                } else {

                    if (currentTime - recordVideoTime <= 500) {
                        return;
                    }
                    recordVideoTime = currentTime;
                    if (takenState == TakenButton.STATE_IDLE) {
                        startTaken();
                    } else {
                        stopTaken();
                    }
                }
            }
        } else if (viewId == R.id.camera_watermark) {
            // The watermark button does nothing in record mode. In photo mode it toggles the
            // watermark overlay, closing it through handleBack when it is already on top.
            if (!isRecordModel()) {
                if (mCameraBottomController.getCurrentOverlayType() == BaseBottomOverlay.OVERLAY_WATERMARK) {
                    mCameraBottomController.handleBack();
                    return;
                }
                mCameraBottomController.showWatermarkOverlay(true);
            }
        }
    }

    @Override
    public void showDescription(String description) {
        // An empty or null description dismisses the hint; otherwise the hint is shown with
        // duration argument 0.
        if (TextUtils.isEmpty(description)) {
            mDescriptionView.dismiss();
        } else {
            mDescriptionView.setTextAndShow(description, 0);
        }
    }

    @Override
    public void onOrientationSensorChanged(int angle, int rotation) {
        // An angle of -1 is skipped; any other angle updates the renderer's orientation.
        if (angle != -1) {
            mCameraRenderer.updateOrientation(angle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pushes the new configuration into the app resources along with the current display
        // metrics.
        getResources().updateConfiguration(newConfig, dm);
    }

    @Override
    public void onImageIndexChanged(SwitchImageButton source, int index, boolean touch) {
        if (mResizeButton == source) {
            // On screens with height/width at most 1.3333334, ratio 0 is replaced by 1. Example:
            // 1440x1920 gives 1.333 and is forced to 1; 1080x2340 gives 2.17 and keeps 0.
            if (App.screenHeight / (float) App.screenWidth <= 1.3333334F && index == 0) {
                mResizeButton.setDrawable(1);
                index = 1;
            }
            // A user change freezes the preview behind a snapshot, persists "resize1", resizes the
            // camera and surface, reapplies the theme returned for that size, fades back in and
            // updates the sticker ratio.
            if (touch) {
                final int selected = index;
                mCameraRenderListener.requestSnapshot(new BitmapCallback() {
                    @Override
                    public void onCaptured(Bitmap bitmap) {
                        if (mCameraSurfaceView.getAlpha() > 0) {
                            mCameraSurfaceView.setAlpha(0);
                            mBlurImageView.setImageBitmap(bitmap);
                        }
                        AppSettings.getInstance().putInt("resize1", selected);
                        mCustomCamera.setPreviewRatio(selected);
                        onThemeChanged(mCameraSurfaceView.setSurfaceViewSize(selected));
                        mCameraSurfaceView.setAlphaDelay(1, 1200);
                        StickerModel controller = FaceUnityHelper.getInstance().getStickerModel(0);
                        controller.updateRatio(ActivityFuCamera.this, selected);
                    }
                });
            } else {
                mCustomCamera.setPreviewRatio(index);
                onThemeChanged(mCameraSurfaceView.setSurfaceViewSize(index));
            }
        } else if (mTorchButton == source) {
            // Torch changes are saved and applied only for user touches; index 1 turns the torch
            // on.
            if (touch) {
                AppSettings.getInstance().setFlashIndex(index, false);
                mCustomCamera.setTorch(index == 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera still missing after the settings screen closes the activity, since it cannot run
        // without it.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (PermissionHelper.hasPermissions(this, PERMISSIONS_CAMERA)) {
                onCameraPermissionReady();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_RECORD) {
            boolean flag = PermissionHelper.hasPermissions(this, PERMISSIONS_RECORD);
            mCameraBottomController.getMainOverlay().setRecordModel(flag);
        } else if (requestCode == REQUEST_SETTING) {
            // Only the settings flagged as changed are reapplied.
            SettingChangedValues changedValues = data.getParcelableExtra("SETTING_CHANGED_VALUES");
            if (changedValues.vibrationFeedbackChanged) {
                mTakePicBtn.setVibrationFeedback(AppSettings.getInstance().isVibrationFeedback());
            }
            if (changedValues.hdPreviewChanged) {
                mHDPreviewHelper.refresh();
            }
            if (changedValues.floatingShutterChanged) {
                mFloatingTakenButton.onPreferenceChanged();
            }
            if (changedValues.savePathChanged) {
                getCameraBottomController().getMainOverlay().onDataChanged((GalleryChangedEvent) null);
            }
            if (changedValues.continuousShootingChanged) {
                onContinuousShootingPreferenceChanged(true);
            }
        } else if (requestCode == REQUEST_PERMISSIONS) {
            if (PermissionHelper.hasPermissions(this, PERMISSIONS)) {
                onCameraPermissionReady();
                mCameraBottomController.getMainOverlay().setRecordModel(true);
            } else {
                finish();
            }
        } else if (requestCode == VideoSelectActivity.REQUEST_SELECT) {

            if (resultCode == RESULT_OK) {
                String bitmapPath = data.getStringExtra("select_path");
                if (!TextUtils.isEmpty(bitmapPath)) {
                    FaceUnityHelper.getInstance().applySticker(0, bitmapPath);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (PermissionHelper.hasPermissions(this, PERMISSIONS_CAMERA)) {
                onCameraPermissionReady();
                return;
            }
            onPermissionsDenied(requestCode, perms);
        } else if (requestCode == REQUEST_PERMISSION_RECORD) {
            if (!PermissionHelper.hasPermissions(this, PERMISSIONS_RECORD)) {
                onPermissionsDenied(requestCode, perms);
            } else {
                mCameraBottomController.getMainOverlay().setRecordModel(true);
            }
        } else if (requestCode == REQUEST_PERMISSIONS) {
            if (PermissionHelper.hasPermissions(this, PERMISSIONS)) {
                onCameraPermissionReady();
                mCameraBottomController.getMainOverlay().setRecordModel(true);
            } else {
                onPermissionsDenied(requestCode, perms);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            builder.message = getString(R.string.m_permissions_camera_ask_again);
        } else if (requestCode == REQUEST_PERMISSION_RECORD) {
            builder.message = getString(R.string.m_permissions_audio_ask_again);
        } else if (requestCode == REQUEST_PERMISSIONS) {
            builder.message = getString(R.string.m_permissions_camera_ask_again) + "\n"
                    + getString(R.string.m_permissions_audio_ask_again);
        } else if (requestCode == REQUEST_PERMISSION_LOCATION) {
            builder.message = getString(R.string.m_permissions_location_ask_again);
        }
        new PermissionSettingsDialog.Builder(this).setDialogBuilder(builder).setRequestCode(requestCode).build().show();
    }

    /**
     * getFlashIndex receives true only when the camera supports flash and the shutter is in photo
     * mode.
     */
    public void setupFlash() {
        AppSettings settings = AppSettings.getInstance();
        flashIndex = settings.getFlashIndex(mCustomCamera.supportsFlash() && !isRecordModel());
    }

    @Override
    public void explainTag(ThemeStyle style, Object tag, View subview) {
        if ("topImage".equals(tag)) {
            int id = subview.getId();
            boolean isShadowed = style.isShadowed();
            // Camera Top
            if (R.id.camera_home == id) {
                ((ImageView) subview).setImageResource(isShadowed ? R.drawable.vector_camera_home_shadow : R.drawable.vector_camera_home);
                return;
            }
            // The watermark icon becomes a selector over the normal and selected drawables, so its
            // selected state picks the variant.
            if (R.id.camera_watermark == id) {
                boolean shadowed = style.isShadowed();
                int selectedId = shadowed ? R.drawable.vector_watermarks_shadow_selected : R.drawable.vector_more_watermarks_selected;
                int normalId = shadowed ? R.drawable.vector_more_watermarks_shadow : R.drawable.vector_more_watermarks;
                ((ImageView) subview).setImageDrawable(DrawableUtil.createSelector(this, new int[]{normalId, selectedId}));
                return;
            }
            // The resize and torch buttons switch variants through their selected state instead of
            // new drawables.
            if (R.id.camera_resize == id) {
                subview.setSelected(isShadowed);
                return;
            }
            if (R.id.camera_switch == id) {
                ((ImageView) subview).setImageResource(isShadowed ? R.drawable.vector_switch_front_shadow : R.drawable.vector_switch_front);
                return;
            }
            if (R.id.camera_more == id) {
                ((ImageView) subview).setImageResource(isShadowed ? R.drawable.vector_more_shadow : R.drawable.vector_more);
                return;
            }
            if (R.id.camera_torch == id) {
                subview.setSelected(isShadowed);
                return;
            }
            // Other top icons are tinted, with getTintColor receiving the inverse of the shadow
            // flag.
            ImageViewCompat.setImageTintList((ImageView) subview, ColorStateList.valueOf(style.getTintColor(!isShadowed)));

        } else if ("shutButton".equals(tag)) {
            ((TakenButton) subview).setWhiteTheme(!style.isLightMode());
        } else if ("floatShutButton".equals(tag)) {
            ((FloatingTakenButton) subview).setWhiteTheme(!style.isLightMode());
        } else if ("durationBtn".equals(tag)) {
            // 视频时间按钮
            TextView durationBtn = (TextView) subview;
            durationBtn.setTextColor(AppCompatResources.getColorStateList(this, style.isDarkMode() ?
                    R.color.selector_video_duration_switch : R.color.selector_video_duration_switch_light));
            int resourceId = style.isDarkMode() ? R.drawable.selector_video_duration_switch_background : R.drawable.selector_video_duration_switch_background_light;
            durationBtn.setBackgroundResource(resourceId);
            if (!durationBtn.isSelected() && style.isDarkMode()) {
                durationBtn.setShadowLayer(1.0f, 0, 0, 0x90000000);
            } else {
                durationBtn.setShadowLayer(0f, 0f, 0f, 0);
            }
            // Stores the dark-mode flag for the duration picker's listener, which redraws shadows
            // when the selection moves.
            mVideoDurationLayout.setTag(style.isDarkMode());
        }
    }

    /**
     * Alpha exactly 1 means no snapshot fade is running, so it is safe to start another ratio
     * change.
     */
    public boolean isSurfaceViewPrepared() {
        return mCameraSurfaceView != null && mCameraSurfaceView.getAlpha() == 1f;
    }

    @event.Subscribe
    public void onFuStickerChanged(StickerChangedEvent event) {
        StickerItem sticker = event.getSticker();
        if (sticker.getScreen() == -1) {
            return;
        }
        if (sticker.getScreen() == mResizeButton.getDrawableIndex()) {
            return;
        }
        AppSettings.getInstance().putInt("resize1", sticker.getScreen());
        if (isSurfaceViewPrepared()) {
            mResizeButton.setDrawableIndex(sticker.getScreen(), true);
        } else {
            // While the surface is fading, any earlier deferred task is removed, so only one retry
            // loop polls every 300 ms.
            mMainHandler.removeCallbacks(mChangePreviewRatioTask);
            mMainHandler.postDelayed(mChangePreviewRatioTask, 300);
        }
    }

    /**
     * Mode switch: index 0 is photo, anything else is video. The old task is cancelled and cleared
     * before a new one is created for the new mode.
     */
    public void onCenterIndexChanged(int lastIndex, boolean touch) {
        if (DebugConfig.DEBUG) {
            Log.e("FUCameraActivity", "onCenterIndexChanged: index:" + lastIndex);
        }
        if (null != mBaseTaken) {
            mBaseTaken.cancel();
            mBaseTaken.setPendingRequest(null);
        }
        boolean enabled = (lastIndex == 0);
        // Photo mode shows the floating shutter and watermark and hides the duration picker; video
        // does the reverse.
        mFloatingTakenButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        mVideoDurationLayout.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        mBaseTaken = TakeTask.create(enabled, mOnTakeStateListener);
        onContinuousShootingPreferenceChanged(false);
        setupFlash();
        waterMarkLayout.setVisibility(lastIndex == 0?View.VISIBLE:View.GONE);
        findViewById(R.id.camera_watermark).setVisibility(lastIndex == 0?View.VISIBLE:View.GONE);

    }

    public void onGridLinePreferenceChanged() {
        int index = AppSettings.getInstance().getGridLineType();
        // Any grid type above 0 shows the grid by alpha and 0 hides it; the view keeps its layout
        // either way.
        if (index > 0) {
            mGridLineView.setAlpha(1.0f);
        } else {
            mGridLineView.setAlpha(0.0f);
        }
    }

    /**
     * The close button is shown only when continuous shooting is on and the task is in photo mode.
     * With invalidate, a photo task is replaced by a fresh one created with true.
     */
    public void onContinuousShootingPreferenceChanged(boolean invalidate) {
        if (null != mBaseTaken) {
            boolean enabled = AppSettings.getInstance().getBoolean("continuous_shooting", false);
            if (null != mContinuousShootingCloseBtn) {
                ViewUtil.setGone(mContinuousShootingCloseBtn, !enabled || !mBaseTaken.isPhotoMode());
            }
            if (invalidate && mBaseTaken.isPhotoMode()) {
                mBaseTaken = TakeTask.create(true, mOnTakeStateListener);
            }
        }
    }

    @Override
    public void onBottomOverlayChanged(int type) {
        // Save, record, countdown and continuous overlays hide the top bar and resize button. Any
        // other overlay shows them again and refreshes the close button.
        boolean support = mCustomCamera.hasTorch();
        if (type != BaseBottomOverlay.OVERLAY_SAVE && type != BaseBottomOverlay.OVERLAY_VIDEO_RECORD
                && type != BaseBottomOverlay.OVERLAY_COUNT_DOWN && type != BaseBottomOverlay.OVERLAY_CONTINUOUS_SHOOTING) {
            mTopLayout.setVisibility(View.VISIBLE);
            mResizeButton.setVisibility(View.VISIBLE);
            if (support) {
                mTorchButton.setVisibility(View.INVISIBLE);
            }
            onContinuousShootingPreferenceChanged(false);
            return;
        }
        mTopLayout.setVisibility(View.INVISIBLE);
        mResizeButton.setVisibility(View.INVISIBLE);
        // During recording, a camera with a torch shows the torch button with its top margin
        // aligned to the top bar's padding.
        if (type == BaseBottomOverlay.OVERLAY_VIDEO_RECORD) {
            if (support) {
                mTorchButton.setVisibility(View.VISIBLE);
                mTorchButton.setDrawableIndex(flashIndex == 1 ? 1 : 0, false);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTorchButton.getLayoutParams();
                params.topMargin = mTopLayout.getPaddingTop();
                mTorchButton.setLayoutParams(params);
                return;
            }
            mTorchButton.setVisibility(View.INVISIBLE);
            return;
        }
        // The continuous overlay hides the close button; leaving that overlay shows it again
        // through onContinuousShootingPreferenceChanged.
        if (type == BaseBottomOverlay.OVERLAY_CONTINUOUS_SHOOTING) {
            mContinuousShootingCloseBtn.setVisibility(View.GONE);
        }
    }


    private void onThemeChanged(ThemeStyle style) {
        // Posted so the top bar has been measured. A shadowed style places the close button below
        // the bar: a 150 px bar plus 16 dp at density 3 gives 150 + 48 = 198 px.
        mTopLayout.post(() -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContinuousShootingCloseBtn.getLayoutParams();
            int baseMargin = DisplayUtil.dp2px(ActivityFuCamera.this, 16.0f);
            if (!style.isShadowed()) {
                params.topMargin = baseMargin;
            } else {
                params.topMargin = mTopLayout.getHeight() + baseMargin;
            }
            mContinuousShootingCloseBtn.setLayoutParams(params);
        });
        BottomModeHelper.applyTheme(mContentView, style, this);
        if (mCameraBottomController != null) {
            mCameraBottomController.applyTheme(style);
        }
        // A shadowed style uses the top bar background and dark status bar icons; otherwise the
        // bar is transparent and the icons are light-status-bar style.
        if (style.isShadowed()) {
            WindowHelper.setLightStatusBar(this, false);
            mTopLayout.setBackgroundResource(R.drawable.camera_top_layout_bg);
        } else {
            WindowHelper.setLightStatusBar(this, true);
            mTopLayout.setBackgroundColor(0);
        }
    }

    /**
     * Waits for the surface fade to finish by re-posting itself every 300 ms, then applies the
     * ratio saved in "resize1".
     */
    private final Runnable mChangePreviewRatioTask = new Runnable() {

        @Override
        public void run() {
            if (isSurfaceViewPrepared()) {
                int index = AppSettings.getInstance().getInt("resize1", 0);
                mResizeButton.setDrawableIndex(index, true);
            } else {
                mMainHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Main-looper handler for delayed captures, touch capture, music polling and ratio retries;
     * stopTaken and onFuStickerChanged remove callbacks from it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Render-thread callbacks. They keep the surface size and a cached texture transform, pass
     * every frame to the take task, deliver one snapshot per request and post face-tracking hints
     * to the main thread.
     */
    private final class CameraRenderListener implements GlRenderListener {

        private BitmapCallback snapshotCallback;
        /**
         * Volatile because requestSnapshot sets it on the UI side while onRenderAfter reads and
         * clears it on the render thread.
         */
        private volatile boolean snapshotPending;
        private int surfaceWidth;
        private int surfaceHeight;
        private int textureWidth;
        private int textureHeight;
        /**
         * -1 means no face state reported yet, 0 means no face, 1 means a face is tracked.
         */
        private int lastTrackingState = -1;
        /**
         * Rebuilt only when the surface or texture size changes.
         */
        private float[] transformMatrix;

        private final FaceUnityHelper faceUnityHelper;
        private final String trackingText;


        public CameraRenderListener() {
            faceUnityHelper = FaceUnityHelper.getInstance();
            trackingText = getString(R.string.fu_base_is_tracking_text);
        }

        /**
         * Only one request is held at a time: a second call before the next rendered frame
         * replaces the callback, and the first is never invoked.
         */
        public void requestSnapshot(BitmapCallback callback) {
            // The callback is set first: the render thread reads it once it sees the flag.
            this.snapshotCallback = callback;
            this.snapshotPending = true;
        }

        @Override
        public void onDrawFrameAfter() {
            int trackingState = faceUnityHelper.getDetectedFaceCount() > 0 ? 1 : 0;
            // Posts only on a change. The first switch from -1 to 0 is suppressed, so no hint
            // appears before any face was seen; from -1 or 0 to 1 the hint is dismissed, and from
            // 1 to 0 it shows for 2000 ms.
            if (lastTrackingState != trackingState && (lastTrackingState != -1 || trackingState != 0)) {
                lastTrackingState = trackingState;
                mMainHandler.post(() -> {
                    if (trackingState == 1) {
                        getOuter().mDescriptionView.dismissByText(trackingText);
                    } else {
                        getOuter().mDescriptionView.setTextAndShow(trackingText, 2000);
                    }
                });

            }
        }

        @Override
        public void onRenderAfter(RenderFrame frame, RenderOutput output) {
            RenderFrame.RenderTexture texture = frame.getTexture();
            // Frames without a valid texture, or before onSurfaceChanged has given a size, are
            // skipped.
            if (texture == null || texture.getId() <= 0 || surfaceWidth == 0 || surfaceHeight == 0) {
                return;
            }
            if (transformMatrix == null || textureWidth != texture.getWidth() || textureHeight != texture.getHeight()) {
                textureWidth = texture.getWidth();
                textureHeight = texture.getHeight();
                transformMatrix = GlMatrix.createTransform(surfaceWidth, surfaceHeight, textureWidth, textureHeight);
            }
            // Every frame goes to the current task, which records or captures from it while a take
            // is active.
            mBaseTaken.render(texture.getId(), transformMatrix, GlMatrix.IDENTITY, surfaceWidth, surfaceHeight);
            if (snapshotPending) {
                // The flag is cleared before submitting, so a request yields exactly one mirrored
                // snapshot at the surface size.
                snapshotPending = false;
                TakeRequest.submit(new TakeRequest.Builder()
                        .setTextureId(texture.getId())				// Camera Texture Id
                        .setTransform(transformMatrix)				// Camera Transform
                        .setBaseMatrix(GlMatrix.IDENTITY) 			// Parent Transform
                        .setMirror(true) 							// Front Camera is Mirror In Drawable
                        .setWidth(surfaceWidth)						// View width in pixel
                        .setHeight(surfaceHeight)					// View height in pixel
                        .setCallback(snapshotCallback));			// Take callback
            }
        }

        private ActivityFuCamera getOuter() {
            return ActivityFuCamera.this;
        }

        @Override
        public void onRenderBefore(RenderRequest request) {
            // Lets the face helper configure each render request before drawing.
            faceUnityHelper.configureCamera(request);
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
            // Clearing the matrix forces onRenderAfter to rebuild it for the new size.
            transformMatrix = null;
        }

        @Override
        public void onSurfaceCreated() {
            // Starting at 1 means the first frames without a face show the tracking hint.
            lastTrackingState = 1;
            faceUnityHelper.startSession(0);
            onMusicFilterSelected(null);
        }

        @Override
        public void onSurfaceDestroy() {
            // A snapshot still pending is dropped, so its callback never runs, and face session 0
            // stops with the surface.
            snapshotPending = false;
            faceUnityHelper.stopSession(0);
        }
    }
}
