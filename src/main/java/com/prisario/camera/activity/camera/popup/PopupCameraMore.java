/*
 * Provides a popup of quick camera settings: timer, flash or torch, grid lines, touch capture,
 * shutter sound, mirror, timed burst, auto-save and a link to the settings screen. onBindView
 * reads each control's state from AppSettings, and clicks or index changes write it back, telling
 * ActivityFuCamera where the camera must react. A static field holds the popup being shown; show()
 * refuses to open another while it is showing or within 200 ms of the last dismissal, which
 * onPopupDismiss records. mRelativeViewIds pairs each control with its label so the label can be
 * colored to match its state.
 */
package com.prisario.camera.activity.camera.popup;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.AppSettings;

import com.prisario.base.popup.BasePopup;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.FUSettingsActivity;
import com.prisario.camera.model.ui.LimitClickImageView;
import com.prisario.camera.model.ui.SwitchImageButton;
import com.prisario.camera.model.ui.rotate.RotateImageView;
import com.prisario.camera.view.setting.SettingSwitch;
import com.lb.library.ContextHelper;
import com.lb.library.DisplayUtil;

import camera.CustomCamera;

import photo.cameraselfie.sweet.camera.R;

public class PopupCameraMore extends BasePopup implements View.OnClickListener, SwitchImageButton.OnImageIndexChangedListener {
    /**
     * Maps a control's view id to its label's view id.
     */
    private final SparseIntArray mRelativeViewIds = new SparseIntArray();
    /**
     * Elapsed-realtime time of the last dismissal, shared by all instances for the reopen guard.
     */
    private static long sDismissTime;

    private RotateImageView timeBurstBtn;

    /**
     * Set in show() and cleared in onPopupDismiss, so getShowingPopup returns null once the popup
     * is gone.
     */
    private static PopupCameraMore sPopupCameraMore;
    private LimitClickImageView cameraFlash;
    private final int paddingTop;

    public static PopupCameraMore getShowingPopup() {
        return sPopupCameraMore;
    }

    private void setRelativeTextSelected(View clickOn, boolean selected) {
        // SparseIntArray returns 0 for an unmapped id, so controls without a label, or calls
        // before the content view exists, change nothing.
        int id = mRelativeViewIds.get(clickOn.getId());
        if (mContentView != null && id != 0) {
            TextView textView = mContentView.findViewById(id);
            // The theme color marks an active setting; opaque gray 0xFF686868 marks an inactive
            // one.
            textView.setTextColor(selected ? ContextHelper.getColor(mActivity, R.color.color_theme) : 0xFF686868);
        }
    }

    private int setupFlash(boolean callActivity) {
        // isFront is true when the camera supports flash and the activity isn't recording; it
        // picks the flash images and index, otherwise the torch images and index.
        boolean isFront = ((ActivityFuCamera) mActivity).getCustomCamera().supportsFlash() && !((ActivityFuCamera) mActivity).isRecordModel();
        int currentIndex = AppSettings.getInstance().getFlashIndex(isFront);
        TypedArray normalArray = mActivity.getResources().obtainTypedArray(isFront ? R.array.flash_image_array : R.array.torch_image_array);
        if (callActivity) {
            // Steps to the next mode and wraps, e.g. with 3 images index 2 becomes 3, which is >=
            // 3, so 0.
            currentIndex = currentIndex + 1;
            if (currentIndex >= normalArray.length()) {
                currentIndex = 0;
            }
            AppSettings.getInstance().setFlashIndex(currentIndex, isFront);
        }

        // In torch mode the button is disabled and dimmed to 0.6 when the camera has no torch.
        if (!isFront) {
            boolean torchSupported = ((ActivityFuCamera) mActivity).getCustomCamera().hasTorch();
            cameraFlash.setEnabled(torchSupported);
            if (!torchSupported) {
                cameraFlash.setAlpha(0.6f);
            }
        }

        cameraFlash.setImageDrawable(normalArray.getDrawable(currentIndex));
        // The TypedArray is recycled only after its drawable is taken.
        normalArray.recycle();
        return currentIndex;
    }

    public static void show(ActivityFuCamera activity, View anchor) {
        // A tap 150 ms after a dismissal is ignored (150 < 200), as is a tap while the popup is
        // showing.
        if (SystemClock.elapsedRealtime() - sDismissTime < 200 || sPopupCameraMore != null && sPopupCameraMore.isShowing()) {
            return;
        }
        // Takes the top padding of the anchor's parent so the content can line up inside it.
        sPopupCameraMore = new PopupCameraMore(activity, ((View) anchor.getParent()).getPaddingTop());
        sPopupCameraMore.show(anchor);
    }

    public PopupCameraMore(ActivityFuCamera activity, int paddingTop) {
        super(activity, false);
        this.paddingTop = paddingTop;
        mRelativeViewIds.put(R.id.camera_timer, R.id.time_text);
        mRelativeViewIds.put(R.id.camera_flash, R.id.flash_text);
        mRelativeViewIds.put(R.id.camera_grid_line, R.id.camera_grid_line_text);
        mRelativeViewIds.put(R.id.camera_touch, R.id.touch_text);
        mRelativeViewIds.put(R.id.camera_shutter_sound, R.id.camera_shutter_sound_text);
        mRelativeViewIds.put(R.id.camera_mirror, R.id.mirror_text);
        mRelativeViewIds.put(R.id.camera_timed_burst_btn, R.id.camera_timed_burst_text);
        mRelativeViewIds.put(R.id.camera_setting, R.id.setting_text);
        // mRelativeViewIds and paddingTop are filled before this call.
        initAfterConstructor();
    }

    @Override
    protected void onBindView(View view) {
        // Clips the content to a rectangle with 24 dp rounded corners.
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = DisplayUtil.dp2px(mActivity, 24);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setPadding(0, paddingTop, 0, 0);

        SwitchImageButton cameraTimer = view.findViewById(R.id.camera_timer);
        cameraTimer.setDrawableIndex(AppSettings.getInstance().getTimerIndex(), false);
        cameraTimer.setOnImageIndexChangedListener(this);
        // The timer label is highlighted for any index other than 0.
        setRelativeTextSelected(cameraTimer, cameraTimer.getDrawableIndex() != 0);

        cameraFlash = view.findViewById(R.id.camera_flash);
        cameraFlash.setOnClickListener(this);
        setupFlash(false);

        SwitchImageButton cameraGridLine = view.findViewById(R.id.camera_grid_line);
        cameraGridLine.setVisibility(View.VISIBLE);
        cameraGridLine.setDrawableIndex(AppSettings.getInstance().getGridLineType(), false);
        cameraGridLine.setOnImageIndexChangedListener(this);

        SwitchImageButton cameraTouch = view.findViewById(R.id.camera_touch);
        // Index 0 means on for touch capture, and also for shutter sound below.
        cameraTouch.setDrawableIndex(AppSettings.getInstance().isTouchCapture() ? 0 : 1, false);
        cameraTouch.setOnImageIndexChangedListener(this);

        SwitchImageButton cameraShutterSound = view.findViewById(R.id.camera_shutter_sound);

        timeBurstBtn = view.findViewById(R.id.camera_timed_burst_btn);
        boolean burstSelected = AppSettings.getInstance().getBoolean("continuous_shooting", false);
        timeBurstBtn.setImageResource(burstSelected ? R.drawable.vector_more_time_burst_select : R.drawable.vector_more_time_burst);
        setRelativeTextSelected(timeBurstBtn, burstSelected);


        cameraShutterSound.setDrawableIndex(AppSettings.getInstance().isCaptureSound() ? 0 : 1, false);
        cameraShutterSound.setOnImageIndexChangedListener(this);

        // In record mode the burst button shows its state but gets no click listener, so it can't
        // be toggled.
        if (!((ActivityFuCamera) mActivity).isRecordModel()) {
            timeBurstBtn.setOnClickListener(this);
        }

        RotateImageView cameraMirror = view.findViewById(R.id.camera_mirror);
        boolean mirrorSelected = AppSettings.getInstance().isMirror();
        cameraMirror.setImageResource(mirrorSelected ? R.drawable.vector_camera_mirror_select : R.drawable.vector_camera_mirror);

        cameraMirror.setOnClickListener(this);
        setRelativeTextSelected(cameraMirror, mirrorSelected);

        view.findViewById(R.id.camera_setting).setOnClickListener(this);

        SettingSwitch autoSave = view.findViewById(R.id.more_auto_save);
        // The switch is inverted from the stored flag: checked means manual save is off.
        autoSave.setChecked(!AppSettings.getInstance().isManualSave());
        autoSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setManualSave(!isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_flash) {
            // setupFlash(true) stores and returns the next index; index 0 enables sensor flash
            // where flash is supported, index 1 turns the torch on where a torch exists, then the
            // activity refreshes its flash state.
            int flashMode = setupFlash(true);
            CustomCamera customCamera = ((ActivityFuCamera) mActivity).getCustomCamera();
            if (customCamera.supportsFlash()) {
                ((ActivityFuCamera) mActivity).getCameraSensorHelper().setSensorFlashEnabled(flashMode == 0);
            }
            if (customCamera.hasTorch()) {
                customCamera.setTorch(flashMode == 1);
            }
            ((ActivityFuCamera) mActivity).setupFlash();
        } else if (id == R.id.camera_setting) {
            // Dismisses before launching so the popup isn't left over the settings result.
            dismiss();
            mActivity.startActivityForResult(new Intent(mActivity, FUSettingsActivity.class), ActivityFuCamera.REQUEST_SETTING);
        } else if (id == R.id.camera_mirror) {
            boolean selected = AppSettings.getInstance().isMirror();
            boolean itemSelected = !selected;
            AppSettings.getInstance().setMirror(itemSelected);
            ((ImageView) v).setImageResource(selected ? R.drawable.vector_camera_mirror : R.drawable.vector_camera_mirror_select);

            setRelativeTextSelected(v, itemSelected);
        } else if (id == R.id.camera_timed_burst_btn) {
            boolean selected = AppSettings.getInstance().getBoolean("continuous_shooting", false);
            boolean itemSelected = !selected;
            AppSettings.getInstance().putBoolean("continuous_shooting", itemSelected);
            timeBurstBtn.setImageResource(selected ? R.drawable.vector_more_time_burst : R.drawable.vector_more_time_burst_select);
            setRelativeTextSelected(timeBurstBtn, itemSelected);
            ((ActivityFuCamera) mActivity).onContinuousShootingPreferenceChanged(true);
        }
    }

    @Override
    public void onImageIndexChanged(SwitchImageButton button, int index, boolean fromUser) {
        int id = button.getId();
        if (id == R.id.camera_shutter_sound) {
            AppSettings.getInstance().setCaptureSound(index == 0);
        } else if (id == R.id.camera_grid_line) {
            // The grid index is stored as the type, then the activity redraws its grid.
            AppSettings.getInstance().setGridLineType(index);
            ((ActivityFuCamera) mActivity).onGridLinePreferenceChanged();
        } else if (id == R.id.camera_timer) {
            AppSettings.getInstance().setTimerIndex(index);
            setRelativeTextSelected(button, index != 0);
        } else if (id == R.id.camera_touch) {
            AppSettings.getInstance().setTouchCapture(index == 0);
        }
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }

    @Override
    protected int getWidth() {
        // The popup spans the full width and wraps its content's height.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_camera_more;
    }

    @Override
    protected void onPopupDismiss() {
        super.onPopupDismiss();
        // Records the time the 200 ms reopen guard in show() measures from.
        sDismissTime = SystemClock.elapsedRealtime();
        sPopupCameraMore = null;
    }

    @Override
    protected void showPopupWindow(View show) {
        View parent = (View) show.getParent();
        mPopupWindow.setClippingEnabled(false);
        // An offset of minus the parent's height moves the drop-down from below the parent up to
        // its top; with clipping off the popup may extend past the screen edges.
        mPopupWindow.showAsDropDown(parent, 0, -parent.getHeight());
    }
}
