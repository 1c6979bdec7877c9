/*
 * A camera settings screen that reads each option from AppSettings, ExportSettings and
 * UpdateManager into rows and writes changes back as soon as a switch or dialog choice is made.
 * The scrollable content is inflated off the main thread by loadLayout, and initView then binds
 * every row. The same pair runs again when the language switch changes the locale. A few settings
 * are read in interceptBeforeSetContentView before any view exists, and onBackPressed compares
 * them with their current values so the caller learns which ones changed. SD card access, location
 * permission and folder choice go out to other screens or dialogs and come back through
 * onActivityResult and the permission callbacks.
 */
package com.prisario.camera.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import helper.ActivityNavigator;
import app.settings.AppSettings;
import helper.DialogBuilderFactory;

import com.prisario.appwall.AppWallManager;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.view.setting.SettingChangedValues;
import com.prisario.camera.view.setting.SettingSwitch;
import com.prisario.camera.view.setting.SettingTextView;
import com.prisario.privacy.PrivacyPolicyActivity;
import com.prisario.privacy.PrivacyPolicyParams;
import com.prisario.update.UpdateManager;
import com.lb.library.AndroidUtil;
import com.lb.library.SdkUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.ToastUtil;
import com.lb.library.ViewUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.dialog.CommenMaterialDialog;
import com.lb.library.permission.PermissionHelper;
import com.lb.library.permission.PermissionRequest;
import com.lb.library.permission.PermissionSettingsDialog;

import album.AlbumPathUtil;
import app.support.BillingStateEvent;
import app.settings.DebugFlags;
import event.Subscribe;
import executor.BackgroundExecutor;
import export.ExportSettings;
import gallery.GalleryManager;
import app.wall.gift.GiftDataSource;
import language.LanguageManager;
import location.LocationHelper;
import storage.MediaMountedManager;
import storage.StorageHelper;

import java.util.List;
import java.util.Locale;

import photo.cameraselfie.sweet.camera.R;

/**
 * Serves as both the click listener and the checked-change listener for every row, and each
 * callback tells rows apart only by view id, so a new row needs a branch in onClick or
 * onCheckedChanged.
 */
public class FUSettingsActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Extra key under which onBackPressed puts the SettingChangedValues result for the screen that
     * opened this one.
     */
    public static final String SETTING_CHANGED_VALUES = "SETTING_CHANGED_VALUES";
    /**
     * Request codes used here are 3, 4, 6 and 7; 3 is declared at the end of the class and serves
     * both as the code in open and as the record-location permission code.
     */
    public static final int REQUEST_CODE_FOR_SD_CARD_PERMISSION = 4;
    public static final int REQUEST_CODE_FOR_LOCATION_WATERMARK = 7;
    public static final int REQUEST_CODE_FOR_SELECT_FOLDER = 6;
    private LinearLayout mContinuousShootingCountItemView;
    private TextView mContinuousShootingCountSummeryView;
    private LinearLayout mContinuousShootingTimeItemView;
    private TextView mContinuousShootingTimeSummeryView;
    private LinearLayout mDateFormatItem;
    private SettingSwitch mDateWaterMarkSwitch;
    private LinearLayout mLocationFormatItem;
    private TextView mNumText;
    private final GiftDataSource.DataChangeListener mGiftListener = new GiftDataSource.DataChangeListener() {
        @Override
        public void onDataChanged() {
            showNumText();
        }
    };
    private SettingTextView mSavePathItem;
    private LinearLayout mTimeFormatItem;
    private LinearLayout mExportSizeItem;
    private LinearLayout mPictureFormatItem;
    private View mAppWallView;
    private View mHotAppView;
    private SettingSwitch mSdCardSwitch;
    private Toolbar mToolbar;
    /**
     * The old* fields and oldPath are snapshots taken in interceptBeforeSetContentView, before the
     * user can change anything; onBackPressed reports only these five settings as changed or not.
     */
    private boolean oldHDPreview;
    private boolean oldVibrationFeedback;
    private boolean oldFloatingShutterButton;
    private boolean oldContinuousShootingBtn;
    private SettingSwitch mLocationWaterMarkSwitch;
    private String oldPath;
    private MediaMountedListener settingActivityMediaMountedListener;
    /**
     * Indexed by the stored export size index: 0 is low, 1 is regular and 2 is high. It is filled
     * in initView and read by the row listeners in setExportSize.
     */
    private int[] exportSizeIds;
    /**
     * Loaded in initView and shared with setPicFormat, which both shows it as dialog choices and
     * maps the chosen index back to a summary.
     */
    private String[] picFormatStrings;
    /**
     * Stays false until the first onResume completes, and initView uses it to decide whether the
     * SD card row must refresh itself.
     */
    private boolean isResume = false;
    /**
     * Host for the asynchronously inflated content; loadLayout replaces its child on every reload.
     */
    private ScrollView mContentScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_setting;
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    /**
     * Runs once per activity, sets up status bar, toolbar and app wall, then starts the async
     * content load and registers the media-mounted listener.
     */
    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(this, true);
        StatusBarUtil.applyStatusBarPadding(rootView.findViewById(R.id.action_bar_margin_top));
        changeNavigationBarColor(Color.WHITE, true);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(this);
        mAppWallView = findViewById(R.id.app_wall_layout);
        // The app wall is shown only while the debug flag is on; onBillingStateChanged applies the
        // same rule again later.
        ViewUtil.setGone(mAppWallView, !DebugFlags.debugEnabled);
        mContentScrollView = findViewById(R.id.content_scroll_view);
        // Returns before the content exists, so every field assigned in initView stays null until
        // the inflate callback has run.
        loadLayout();
        settingActivityMediaMountedListener = new MediaMountedListener();
        MediaMountedManager.getInstance().addListener(settingActivityMediaMountedListener);
    }

    /**
     * Runs before the content view is set, so the snapshot reflects the settings exactly as they
     * were when the screen opened.
     */
    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        oldPath = StorageHelper.getSavePath();
        oldHDPreview = AppSettings.getInstance().isHDPreview();
        oldVibrationFeedback = AppSettings.getInstance().isVibrationFeedback();
        oldFloatingShutterButton = AppSettings.getInstance().isFloatingShutterButton();
        oldContinuousShootingBtn = AppSettings.getInstance().getBoolean("continuous_shooting", false);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    /**
     * Shows or hides the SD card switch and the save path row. The null check covers calls made
     * before initView; because initView assigns mSavePathItem before mSdCardSwitch, a non-null
     * switch means the save path row is bound too.
     */
    public void isSdcardEnable(boolean isEnable) {
        if (mSdCardSwitch != null) {
            if (isEnable) {
                mSdCardSwitch.setVisibility(View.VISIBLE);
                boolean storageOnSdcard = AppSettings.getInstance().isStorageOnSdcard();
                // Before scoped storage, a stored SD choice counts only if permission is flagged
                // as needed and at least one persisted URI grant exists. Example: stored true,
                // needed true, no grants gives a switch shown off and a visible save path row.
                if (!SdkUtil.isScopedStorage()) {
                    if (AppSettings.getInstance().isSdcardPermissionNeeded()) {
                        List<UriPermission> uris = getContentResolver().getPersistedUriPermissions();
                        storageOnSdcard = storageOnSdcard && !uris.isEmpty();
                    }
                    mSavePathItem.setVisibility(storageOnSdcard ? View.GONE : View.VISIBLE);
                } else {
                    // Under scoped storage the save path row is hidden whenever the SD switch is
                    // shown.
                    mSavePathItem.setVisibility(View.GONE);
                }
                mSdCardSwitch.setChecked(storageOnSdcard);
            } else {
                mSdCardSwitch.setVisibility(View.GONE);
                // When no SD card path is known, the save path row is brought back only before
                // scoped storage; under scoped storage its visibility is left as it was.
                if (!SdkUtil.isScopedStorage()) {
                    mSavePathItem.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates the settings content on a background thread; AsyncLayoutInflater delivers the
     * callback on the main thread, where the view is attached and initView binds it. Called from
     * bindView and again after a language change.
     */
    public void loadLayout() {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(this);
        asyncLayoutInflater.inflate(R.layout.activity_setting_content, mContentScrollView, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int i, ViewGroup viewGroup) {
                if (viewGroup != null) {
                    // Removing the old child first lets a reload replace the content; a ScrollView
                    // accepts only one direct child.
                    viewGroup.removeAllViews();
                    viewGroup.addView(view);
                    initView();
                    ViewGroup mCompatLinearLayout = findViewById(R.id.compat_linear_layout);
                    // Animates rows appearing and disappearing, such as the continuous shooting
                    // count and time rows.
                    LayoutTransition mTransition = new LayoutTransition();
                    mCompatLinearLayout.setLayoutTransition(mTransition);
                }
            }
        });
    }

    /**
     * Each switch is given its stored state with setChecked before the listener is attached, so
     * binding does not fire onCheckedChanged and write values back.
     */
    private void initView() {

        // VIP
        SettingTextView vipItem = findViewById(R.id.vip_item);
        vipItem.setOnClickListener(this);

        // enter camera
        SettingSwitch enterCameraSwitch = findViewById(R.id.enter_camera_item);
        enterCameraSwitch.setChecked(AppSettings.getInstance().isEnterCamera());
        enterCameraSwitch.setOnCheckedChangeListener(this);

        // export size
        mExportSizeItem = findViewById(R.id.export_size_item);
        mExportSizeItem.setOnClickListener(this);
        // The stored index selects directly from the three-entry exportSizeIds array.
        int exportSizeIndex = ExportSettings.getInstance().getExportSizeIndex();
        exportSizeIds = new int[]{R.string.p_export_size_low, R.string.p_export_size_regular,
                R.string.p_export_size_high};
        TextView exportSizeSummary = findViewById(R.id.setting_export_size_summary);
        exportSizeSummary.setText(getString(exportSizeIds[exportSizeIndex]));

        // picture format
        mPictureFormatItem = findViewById(R.id.picture_format_item);
        mPictureFormatItem.setOnClickListener(this);
        // The stored index selects directly from the format strings array, with no wrapping.
        int picFormatIndex = ExportSettings.getInstance().getPicFormatIndex();
        picFormatStrings = getResources().getStringArray(R.array.output_pic_format_strings);
        TextView picFormatSummary = findViewById(R.id.setting_picture_format_summary);
        picFormatSummary.setText(picFormatStrings[picFormatIndex]);

        // save path
        mSavePathItem = findViewById(R.id.save_path_item);
        mSavePathItem.setOnClickListener(this);
        mSavePathItem.setText(getString(R.string.setting_storage_path_primary_text), AppSettings.getInstance().getStoragePath());

        // floating shutter button
        SettingSwitch ctrlFloatingShutterButton = findViewById(R.id.setting_floating_shutter_button);
        ctrlFloatingShutterButton.setChecked(AppSettings.getInstance().isFloatingShutterButton());
        ctrlFloatingShutterButton.setOnCheckedChangeListener(this);

        // hd preview
        SettingSwitch ctrlHDPreview = findViewById(R.id.setting_item_hd_preview);
        ctrlHDPreview.setText(getString(R.string.setting_hd_preview_primary_text),
                getString(R.string.setting_hd_preview_summary_text));
        ctrlHDPreview.setChecked(AppSettings.getInstance().isHDPreview());
        ctrlHDPreview.setOnCheckedChangeListener(this);

        // capture sound
        SettingSwitch ctrlCaptureSound = findViewById(R.id.setting_item_capture_sound);
        ctrlCaptureSound.setChecked(AppSettings.getInstance().isCaptureSound());
        ctrlCaptureSound.setOnCheckedChangeListener(this);

        // front mirror
        SettingSwitch ctrlFrontMirror = findViewById(R.id.setting_item_front_mirror);
        ctrlFrontMirror.setChecked(AppSettings.getInstance().isMirror());
        ctrlFrontMirror.setOnCheckedChangeListener(this);

        // count down sound
        SettingSwitch countSound = findViewById(R.id.setting_item_count_down_sound);
        countSound.setChecked(AppSettings.getInstance().isCountDownSound());
        countSound.setOnCheckedChangeListener(this);

        // focus beep
        SettingSwitch focusBeep = findViewById(R.id.setting_item_focus_beep);
        focusBeep.setChecked(AppSettings.getInstance().isFocusBeep());
        focusBeep.setOnCheckedChangeListener(this);

        // vibration feedback
        SettingSwitch vibrationFeedback = findViewById(R.id.setting_vibration_feedback);
        // The vibration row is offered only when haptic feedback is enabled on the view; otherwise
        // it is hidden and gets no listener.
        if (vibrationFeedback.isHapticFeedbackEnabled()) {
            vibrationFeedback.setChecked(AppSettings.getInstance().isVibrationFeedback());
            vibrationFeedback.setOnCheckedChangeListener(this);
        } else {
            vibrationFeedback.setVisibility(View.GONE);
        }

        // volume keys trigger
        SettingSwitch volumeKeysTrigger = findViewById(R.id.setting_item_capture_with_volume_keys);
        volumeKeysTrigger.setChecked(AppSettings.getInstance().isCaptureWithVolumeKeys());
        volumeKeysTrigger.setOnCheckedChangeListener(this);

        // sd card
        mSdCardSwitch = findViewById(R.id.setting_item_sd_card);
        // Same rule as isSdcardEnable: before scoped storage, a stored SD choice is shown on only
        // when a persisted URI grant exists while permission is flagged as needed.
        boolean storageOnSdcard = AppSettings.getInstance().isStorageOnSdcard();
        if (!SdkUtil.isScopedStorage()) {
            if (AppSettings.getInstance().isSdcardPermissionNeeded()) {
                List<UriPermission> uris = getContentResolver().getPersistedUriPermissions();
                storageOnSdcard = storageOnSdcard && !uris.isEmpty();
            }
        }
        mSdCardSwitch.setChecked(storageOnSdcard);
        // On first load onResume has already called isSdcardEnable while mSdCardSwitch was still
        // null, so this is skipped. On a reload after resume it reapplies row visibility for the
        // new views.
        if (isResume) {
            isSdcardEnable(!TextUtils.isEmpty(StorageHelper.sdcardPath));
        }
        mSdCardSwitch.setOnCheckedChangeListener(this);

        // continuous shooting count
        mContinuousShootingCountItemView = findViewById(R.id.setting_item_continuous_shooting_count);
        mContinuousShootingCountSummeryView =
                mContinuousShootingCountItemView.findViewById(R.id.setting_summary_continuous_shooting_count);
        // continuous shooting time
        mContinuousShootingTimeItemView = findViewById(R.id.setting_item_continuous_shooting_time);
        mContinuousShootingTimeSummeryView =
                mContinuousShootingTimeItemView.findViewById(R.id.setting_summary_continuous_shooting_time);
        mContinuousShootingCountItemView.setOnClickListener(this);
        mContinuousShootingTimeItemView.setOnClickListener(this);
        // Both summary views are assigned above, so the two summaries can be filled here.
        onContinuousShootingCountChanged();
        onContinuousShootingTimeChanged();

        // continuous shooting
        SettingSwitch continuousShootingSwitchItemView =
                findViewById(R.id.setting_item_continuous_shooting);
        // Off by default. The count and time rows are hidden when it is off, and onCheckedChanged
        // toggles them later.
        boolean isContinuousShooting = AppSettings.getInstance().getBoolean("continuous_shooting", false);
        continuousShootingSwitchItemView.setChecked(isContinuousShooting);
        ViewUtil.setGone(mContinuousShootingCountItemView, !isContinuousShooting);
        ViewUtil.setGone(mContinuousShootingTimeItemView, !isContinuousShooting);
        continuousShootingSwitchItemView.setOnCheckedChangeListener(this);

        // record location
        boolean hasLocationPermission = LocationHelper.getInstance().hasPermission(this);
        SettingSwitch recordLocation = findViewById(R.id.setting_item_record_location);
        recordLocation.setText(getString(R.string.setting_record_location_primary_text),
                getString(R.string.setting_record_location_summary_text));
        recordLocation.setChecked(AppSettings.getInstance().getBoolean("location_photo", false) && hasLocationPermission);
        recordLocation.setOnCheckedChangeListener(this);
        // location water mark
        mLocationWaterMarkSwitch = findViewById(R.id.setting_item_location_water_mark);
        mLocationWaterMarkSwitch.setChecked(AppSettings.getInstance().getBoolean("location_stamp",
                false) && hasLocationPermission);
        mLocationWaterMarkSwitch.setOnCheckedChangeListener(this);

        // date water mark
        mDateWaterMarkSwitch = findViewById(R.id.setting_item_date_water_mark);
        mDateWaterMarkSwitch.setChecked(AppSettings.getInstance().getBoolean("photo_date_stamp", false));
        mDateWaterMarkSwitch.setOnCheckedChangeListener(this);
        // time format
        mTimeFormatItem = findViewById(R.id.setting_item_time_format);
        mTimeFormatItem.setOnClickListener(this);
        // Each format summary goes through setSummeryArrayText, which wraps the stored index into
        // the array's range.
        setSummeryArrayText(R.id.setting_time_format_summary, R.array.setting_time_format,
                AppSettings.getInstance().getInt("time_format_2", 0));
        // date format
        mDateFormatItem = findViewById(R.id.setting_item_date_format);
        mDateFormatItem.setOnClickListener(this);
        setSummeryArrayText(R.id.setting_date_format_summary, R.array.setting_date_format,
                AppSettings.getInstance().getInt("date_format_2", 0));
        // location format
        mLocationFormatItem = findViewById(R.id.setting_item_location_format);
        mLocationFormatItem.setOnClickListener(this);
        setSummeryArrayText(R.id.setting_location_format_summary, R.array.setting_location_format,
                AppSettings.getInstance().getInt("location_format", 0));

        // follow system language
        SettingSwitch item = findViewById(R.id.setting_item_language);
        item.setChecked(AppSettings.getInstance().isFollowSystemLanguage());
        item.setOnCheckedChangeListener(this);

        // gift count
        mNumText = findViewById(R.id.main_gift_count);
        // Fills the badge before the listener is registered, so the count is correct even if no
        // change event arrives.
        showNumText();
        // One listener per screen: a reloaded layout registers it again without adding a second.
        AppWallManager.getInstance().registerListener(mGiftListener);

        // hot app
        mHotAppView = findViewById(R.id.setting_hot_app);
        // The hot app row only gets a click handler under the debug flag; otherwise it is hidden.
        if (DebugFlags.debugEnabled) {
            mHotAppView.setOnClickListener(this);
        } else {
            ViewUtil.setGone(mHotAppView, true);
        }

        // rate us
        findViewById(R.id.setting_item_rate_for_us).setOnClickListener(this);
        findViewById(R.id.setting_item_privacy).setOnClickListener(this);
        findViewById(R.id.setting_item_subscription).setOnClickListener(this);
        findViewById(R.id.setting_item_new_version).setOnClickListener(this);
        // hide update reminder
        SettingSwitch updateSwitch = findViewById(R.id.setting_item_hide_update_reminder);
        updateSwitch.setChecked(UpdateManager.getInstance().isReminderHidden());
        updateSwitch.setOnCheckedChangeListener(this);

        // Asynchronous version check; the callback shows the new-version marker only when a newer
        // version is reported.
        UpdateManager.getInstance().queryNewVersion(this, info ->
                findViewById(R.id.new_version_text).setVisibility(info.hasNewVersion() ? View.VISIBLE : View.GONE));
    }

    /**
     * Uses the stored index directly as the position in the count array; the default 0 picks the
     * first entry.
     */
    private void onContinuousShootingCountChanged() {
        int count = AppSettings.getInstance().getInt("continuous_shooting_count", 0);
        String[] countArrays = getResources().getStringArray(R.array.setting_continuous_shooting_count);
        mContinuousShootingCountSummeryView.setText(countArrays[count]);
    }

    private void onContinuousShootingTimeChanged() {
        int time = AppSettings.getInstance().getInt("continuous_shooting_time", 0);
        String[] timeArrays = getResources().getStringArray(R.array.setting_continuous_shooting_time);
        mContinuousShootingTimeSummeryView.setText(timeArrays[time]);
    }

    /**
     * The folder picker result refreshes the summary from AppSettings whatever the result code,
     * since the picker screen stores the path itself. The SD branch runs only when data is
     * returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_FOR_SELECT_FOLDER == requestCode) {
            mSavePathItem.setSummaryText(AppSettings.getInstance().getStoragePath());
        } else if (REQUEST_CODE_FOR_SD_CARD_PERMISSION == requestCode && data != null) {
            Uri treeUri = data.getData();
            try {
                // Only a tree URI for the SD card root is accepted. Read and write are taken as a
                // persistable grant, and hasSdcardPermission confirms it before the setting is
                // stored. Any exception along the way ends in the generic failure toast.
                if (StorageHelper.isSdcardRoot(treeUri)) {
                    final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    if (StorageHelper.hasSdcardPermission()) {
                        AppSettings.getInstance().setStorageOnSdcard(true);
                        mSdCardSwitch.setChecked(true);
                        // Called after setStorageOnSdcard, so the background task sees the new
                        // storage choice.
                        updateAlbumHide();
                        ToastUtil.show(this, R.string.sdcard_path_tip_success);
                    } else {
                        mSdCardSwitch.setChecked(false);
                        ToastUtil.show(this, R.string.failed);
                    }
                } else {
                    ToastUtil.show(this, R.string.sdcard_path_tip_failed1);
                }
            } catch (Exception e) {
                ToastUtil.show(this, R.string.sdcard_path_tip_failed);
            }
        }
    }

    /**
     * Each flag is true when the current value differs from the snapshot. Example: HD preview off
     * at open, then turned on and off again, reports false. The result is always RESULT_OK, even
     * when nothing changed.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        SettingChangedValues values = new SettingChangedValues();
        values.vibrationFeedbackChanged = oldVibrationFeedback != AppSettings.getInstance().isVibrationFeedback();
        values.savePathChanged = !oldPath.equals(StorageHelper.getSavePath());
        values.floatingShutterChanged = oldFloatingShutterButton != AppSettings.getInstance().isFloatingShutterButton();
        values.hdPreviewChanged = oldHDPreview != AppSettings.getInstance().isHDPreview();
        values.continuousShootingChanged = oldContinuousShootingBtn != AppSettings.getInstance().getBoolean("continuous_shooting", false);
        resultIntent.putExtra(SETTING_CHANGED_VALUES, values);
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    /**
     * Reapplies the debug-flag visibility. mHotAppView is only set in initView, so the event can
     * arrive before it exists; hence the null checks.
     */
    @Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        if (mAppWallView != null) {
            ViewUtil.setGone(mAppWallView, !DebugFlags.debugEnabled);
        }
        if (mHotAppView != null) {
            ViewUtil.setGone(mHotAppView, !DebugFlags.debugEnabled);
        }
    }

    /**
     * Most switches write their setting straight away. The SD card, record location and location
     * watermark switches go through helpers that may turn the switch back off and ask for
     * permission first.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.enter_camera_item) {
            AppSettings.getInstance().setEnterCamera(isChecked);
        } else if (id == R.id.setting_floating_shutter_button) {
            AppSettings.getInstance().setFloatingShutterButton(isChecked);
        } else if (id == R.id.setting_item_hd_preview) {
            AppSettings.getInstance().setHDPreview(isChecked);
        } else if (id == R.id.setting_item_capture_sound) {
            AppSettings.getInstance().setCaptureSound(isChecked);
        } else if (id == R.id.setting_item_front_mirror) {
            AppSettings.getInstance().setMirror(isChecked);
        } else if (id == R.id.setting_item_count_down_sound) {
            AppSettings.getInstance().setCountDownSound(isChecked);
        } else if (id == R.id.setting_vibration_feedback) {
            AppSettings.getInstance().setVibrationFeedback(isChecked);
        } else if (id == R.id.setting_item_capture_with_volume_keys) {
            AppSettings.getInstance().setCaptureWithVolumeKeys(isChecked);
        } else if (id == R.id.setting_item_focus_beep) {
            AppSettings.getInstance().setFocusBeep(isChecked);
        } else if (id == R.id.setting_item_sd_card) {
            clickStorageSdcard(buttonView, isChecked);
        } else if (id == R.id.setting_item_record_location) {
            clickRecordLocation(buttonView, isChecked);
        } else if (id == R.id.setting_item_date_water_mark) {
            AppSettings.getInstance().putBoolean("photo_date_stamp", isChecked);
        } else if (id == R.id.setting_item_location_water_mark) {
            clickLocationWatermark(buttonView, isChecked);
        } else if (id == R.id.setting_item_language) {
            AppSettings.getInstance().setFollowSystemLanguage(isChecked);
            // Order matters: the setting and language state are updated, then the new locale is
            // pushed into resources through onConfigurationChanged, and only then is the content
            // re-inflated so its strings load in that locale. English is used when system language
            // is not followed.
            LanguageManager.refresh(this);
            Locale locale = isChecked ? Locale.getDefault() :
                    new Locale("en", "");
            Configuration config = getResources().getConfiguration();
            config.setLocale(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(new LocaleList(locale));
            }
            onConfigurationChanged(config);
            LanguageManager.attach(this, null);
            loadLayout();
            // The toolbar lies outside the reloaded content, so its icon and title are set again
            // to pick up the new locale.
            mToolbar.setNavigationIcon(R.drawable.vector_back_black);
            mToolbar.setTitle(R.string.camera_setting);
            // Asks each child of the toolbar's app wall container to lay out again after the
            // locale change.
            ViewGroup viewGroup = mToolbar.findViewById(R.id.app_wall_layout);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).requestLayout();
            }
        } else if (R.id.setting_item_hide_update_reminder == id) {
            UpdateManager.getInstance().setReminderHidden(isChecked);
        } else if (R.id.setting_item_continuous_shooting == id) {
            // Stores the flag and shows or hides the count and time rows to match; the
            // LayoutTransition set in loadLayout animates this.
            AppSettings.getInstance().putBoolean("continuous_shooting", isChecked);
            ViewUtil.setGone(mContinuousShootingCountItemView, !isChecked);
            ViewUtil.setGone(mContinuousShootingTimeItemView, !isChecked);
        }
    }

    /**
     * Before scoped storage, whether permission is needed is recorded on every toggle. With
     * permission the choice is stored and the save path row hidden while SD is on; without it the
     * switch is turned back off and the grant dialog opens. Under scoped storage the choice is
     * stored directly.
     */
    private void clickStorageSdcard(CompoundButton buttonView, boolean isChecked) {
        if (!SdkUtil.isScopedStorage()) {
            boolean permission = StorageHelper.hasSdcardPermission();
            AppSettings.getInstance().setSdcardPermissionNeeded(!permission);
            if (permission) {
                mSavePathItem.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                AppSettings.getInstance().setStorageOnSdcard(isChecked);
                updateAlbumHide();
            } else {
                buttonView.setChecked(false);
                grantSdcardPermission();
            }
        } else {
            AppSettings.getInstance().setStorageOnSdcard(isChecked);
            updateAlbumHide();
        }
    }

    /**
     * With location permission the choice is stored and nothing else happens. Without it the
     * switch is reverted and fine and coarse location are requested under
     * REQUEST_CODE_FOR_RECORD_LOCATION; onPermissionsGranted turns the switch on later.
     */
    private void clickRecordLocation(CompoundButton buttonView, boolean isChecked) {
        if (LocationHelper.getInstance().hasPermission(this)) {
            AppSettings.getInstance().putBoolean("location_photo", isChecked);
            return;
        }
        buttonView.setChecked(false);
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        builder.message = getString(R.string.m_permissions_location_ask);
        PermissionRequest.Builder runtime = new PermissionRequest.Builder(this, REQUEST_CODE_FOR_RECORD_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).setDialogBuilder(builder);
        PermissionHelper.requestPermissions(runtime.build());
    }

    /**
     * Same flow as clickRecordLocation for the location watermark flag, using
     * REQUEST_CODE_FOR_LOCATION_WATERMARK so the callbacks can tell the two requests apart.
     */
    private void clickLocationWatermark(CompoundButton buttonView, boolean isChecked) {
        if (LocationHelper.getInstance().hasPermission(this)) {
            AppSettings.getInstance().putBoolean("location_stamp", isChecked);
            return;
        }
        buttonView.setChecked(false);
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        builder.message = getString(R.string.m_permissions_location_ask);
        PermissionRequest.Builder runtime = new PermissionRequest.Builder(this, REQUEST_CODE_FOR_LOCATION_WATERMARK, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).setDialogBuilder(builder);
        PermissionHelper.requestPermissions(runtime.build());
    }

    /**
     * Any view whose id matches none of the branches ends in onBackPressed; this is how the
     * toolbar navigation button, which also uses this listener, closes the screen with a result.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.export_size_item) {
            setExportSize();
        } else if (id == R.id.picture_format_item) {
            setPicFormat();
        } else if (id == R.id.save_path_item) {
            Intent intent = new Intent(this, SelectFolderActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_FOLDER);
        } else if (id == R.id.setting_item_time_format) {
            String[] arrayStrings = getResources().getStringArray(R.array.setting_time_format);
            // The single-choice dialog's clicked view id is taken as the chosen index, which is
            // both stored and used to pick the summary text.
            View.OnClickListener listener = v -> {
                int n = v.getId();
                AppSettings.getInstance().putInt("time_format_2", n);
                CommenBaseDialog.dismissAll();
                ((TextView) findViewById(R.id.setting_time_format_summary)).setText(arrayStrings[n]);
            };
            DialogBuilderFactory.showSingleChoiceDialog(this, R.string.setting_time_format_primary_text, arrayStrings,
                    AppSettings.getInstance().getInt("time_format_2", 0), listener);
        } else if (id == R.id.setting_item_date_format) {
            String[] arrayStrings = getResources().getStringArray(R.array.setting_date_format);
            View.OnClickListener listener = v -> {
                int index = v.getId();
                CommenBaseDialog.dismissAll();
                AppSettings.getInstance().putInt("date_format_2", index);
                setSummeryArrayText(R.id.setting_date_format_summary, R.array.setting_date_format, index);
            };
            DialogBuilderFactory.showSingleChoiceDialog(this, R.string.setting_date_format_primary_text, arrayStrings,
                    AppSettings.getInstance().getInt("date_format_2", 0), listener);
        } else if (id == R.id.setting_item_location_format) {
            String[] arrayStrings = getResources().getStringArray(R.array.setting_location_format);
            View.OnClickListener listener = v -> {
                int index = v.getId();
                CommenBaseDialog.dismissAll();
                AppSettings.getInstance().putInt("location_format", index);
                setSummeryArrayText(R.id.setting_location_format_summary, R.array.setting_location_format, index);
            };
            DialogBuilderFactory.showSingleChoiceDialog(this, R.string.setting_gps_format_primary_text, arrayStrings,
                    AppSettings.getInstance().getInt("location_format", 0), listener);
        } else if (id == R.id.setting_hot_app) {
            // The hot app row is only clickable under the debug flag, so this branch is reached
            // only then.
            AppWallManager.getInstance().open(this);
        } else if (id == R.id.setting_item_rate_for_us) {
            ActivityNavigator.rateUs(this);
        } else if (id == R.id.setting_item_privacy) {
            PrivacyPolicyActivity.open(this, new PrivacyPolicyParams()
                    .setTitle(getString(R.string.privacy_policy_title))
                    .setChineseUrl("https://policy.example/camera/AppPrivacy_cn.html")
                    .setUrl("https://policy.example/camera/AppPrivacy.html"));
        } else if (id == R.id.setting_item_new_version) {
            UpdateManager.getInstance().checkUpdate(this);
        } else if (id == R.id.setting_item_continuous_shooting_count) {
            showContinuousShootingCountDialog();
        } else if (id == R.id.setting_item_continuous_shooting_time) {
            showContinuousShootingTimeDialog();
        } else if (id == R.id.vip_item) {
            ActivityBillingPurchase.open(this);
        } else if (id == R.id.setting_item_subscription) {
            AndroidUtil.start(this, ActivitySubscriptionManager.class);
        } else {
            onBackPressed();
        }
    }

    /**
     * Pushes the configuration into the resources so later getString calls and inflations use its
     * locale; the language switch relies on this.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(newConfig, dm);
    }

    // Does nothing on purpose; language changes reload the layout instead.
    @Override
    public void recreate() {
    }

    /**
     * Runs in reverse order to bindView and initView: both listeners are removed before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        // Pairs with the addListener and registerListener calls in bindView.
        MediaMountedManager.getInstance().removeListener(settingActivityMediaMountedListener);
        AppWallManager.getInstance().unregisterListener(mGiftListener);
        super.onDestroy();
    }

    /**
     * Shows a dialog that leads to the permission settings. Both location request codes get the
     * location message, and any other code gets the audio message.
     */
    @Override
    public void onPermissionsDenied(int requestCode,
                                    List<String> perms) {
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        if (requestCode == REQUEST_CODE_FOR_RECORD_LOCATION ||
                requestCode == REQUEST_CODE_FOR_LOCATION_WATERMARK) {
            builder.message = getString(R.string.m_permissions_location_ask_again);
        } else {
            builder.message = getString(R.string.m_permissions_audio_ask_again);
        }
        PermissionSettingsDialog.Builder setting = new PermissionSettingsDialog.Builder(this).setDialogBuilder(builder);
        setting.setRequestCode(requestCode).build().show();
    }

    /**
     * The grant callback alone is not relied on: hasPermission is checked again, and a failed
     * check is handled as a denial. When it passes, the matching switch is turned on and its
     * helper stores the setting.
     */
    @Override
    public void onPermissionsGranted(int requestCode,
                                     List<String> perms) {
        if (requestCode == REQUEST_CODE_FOR_RECORD_LOCATION) {
            if (LocationHelper.getInstance().hasPermission(this)) {
                SettingSwitch recordLocation = findViewById(R.id.setting_item_record_location);
                recordLocation.setChecked(true);
                clickRecordLocation(recordLocation, true);
            } else {
                onPermissionsDenied(requestCode, perms);
            }
        } else if (requestCode == REQUEST_CODE_FOR_LOCATION_WATERMARK) {
            if (LocationHelper.getInstance().hasPermission(this)) {
                SettingSwitch locationSwitch = findViewById(R.id.setting_item_location_water_mark);
                locationSwitch.setChecked(true);
                clickLocationWatermark(locationSwitch, true);
            } else {
                onPermissionsDenied(requestCode, perms);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // BaseActivity forwards the results to the permission helper once.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * isSdcardEnable runs before super.onResume, and isResume is set only afterwards, which
     * initView reads to decide whether to refresh the SD row itself.
     */
    @Override
    protected void onResume() {
        isSdcardEnable(!TextUtils.isEmpty(StorageHelper.sdcardPath));
        super.onResume();
        isResume = true;
    }

    // export size
    private void setExportSize() {
        // Builds the export size dialog by hand from a layout whose children are the options in
        // index order 0, 1, 2.
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.export_size_layout, null);
        CheckedTextView lowCheckedTextView = layout.findViewById(R.id.export_size0);
        CheckedTextView regularCheckedTextView = layout.findViewById(R.id.export_size1);
        CheckedTextView highCheckedTextView = layout.findViewById(R.id.export_size2);
        int index = ExportSettings.getInstance().getExportSizeIndex();
        // Only indices 0 to 2 mark a row; any other stored value leaves all three unchecked.
        switch (index) {
            case 0:
                lowCheckedTextView.setChecked(true);
                break;
            case 1:
                regularCheckedTextView.setChecked(true);
                break;
            case 2:
                highCheckedTextView.setChecked(true);
                break;
        }
        int count = layout.getChildCount();
        // Each child's tag is its position, and the click handler reads the tag back as the new
        // index. Example: tapping the third child stores 2 and shows the high-size summary.
        for (int i = 0; i < count; i++) {
            layout.getChildAt(i).setTag(i);
            layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommenBaseDialog.dismissAll();
                    int index = (int) v.getTag();
                    ExportSettings.getInstance().setExportSizeIndex(index);
                    TextView summary = findViewById(R.id.setting_export_size_summary);
                    summary.setText(getString(exportSizeIds[index]));
                }
            });
        }

        // Content padding is set to zero on three sides so the option rows reach the dialog's
        // edges.
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        builder.contentView = layout;
        builder.contentPaddingTop = 0;
        builder.contentPaddingLeft = 0;
        builder.contentPaddingRight = 0;
        builder.title = getString(R.string.p_setting_export_size);
        CommenMaterialDialog.showCommenDialog(this, builder);
    }

    // picture format
    private void setPicFormat() {
        // Uses picFormatStrings loaded in initView, so it must only run after the content is
        // bound; the row it serves exists only then.
        DialogBuilderFactory.showSingleChoiceDialog(this, R.string.p_setting_pic_format, picFormatStrings,
                ExportSettings.getInstance().getPicFormatIndex(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenBaseDialog.dismissAll();
                        int index = v.getId();
                        ExportSettings.getInstance().setPicFormatIndex(index);
                        TextView summary = FUSettingsActivity.this.findViewById(R.id.setting_picture_format_summary);
                        summary.setText(picFormatStrings[index]);
                    }
                });
    }

    /**
     * Explains why SD card access is needed before opening the system folder picker. The picked
     * tree arrives in onActivityResult under REQUEST_CODE_FOR_SD_CARD_PERMISSION, and cancelling
     * just closes the dialog with the switch left off.
     */
    private void grantSdcardPermission() {
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
        builder.contentView = getLayoutInflater().inflate(R.layout.camera_sdcard_accredit, null);
        builder.contentPaddingLeft = builder.contentPaddingTop = builder.contentPaddingRight = 0;
        builder.title = getString(R.string.libfile_accredit_title);
        builder.positiveText = getString(R.string.libfile_dialog_confirm);
        builder.negativeText = getString(R.string.libfile_dialog_cancel);
        builder.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommenBaseDialog.dismissAll();
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                startActivityForResult(intent, REQUEST_CODE_FOR_SD_CARD_PERMISSION);
            }
        };
        builder.negativeListener= new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommenBaseDialog.dismissAll();
            }
        };
        CommenMaterialDialog.showCommenDialog(this, builder);
    }

    /**
     * Wraps the index with the array length so an out-of-range stored value still shows an entry.
     * Example: with three entries a stored 4 shows entry 1.
     */
    private void setSummeryArrayText(int textViewId, int arrayId, int what) {
        String[] timeArrays = getResources().getStringArray(arrayId);
        ((TextView) findViewById(textViewId)).setText(timeArrays[what % timeArrays.length]);
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space when the count is zero, so the layout
     * does not shift when it changes.
     */
    private void showNumText() {
        int num = AppWallManager.getInstance().getCount();
        if (num == 0) {
            mNumText.setVisibility(View.INVISIBLE);
        } else {
            mNumText.setVisibility(View.VISIBLE);
            mNumText.setText(num + "");
        }
    }

    /**
     * Opens with the stored count preselected. The clicked view id becomes the new stored index,
     * and the summary is refreshed from it.
     */
    private void showContinuousShootingCountDialog() {
        final int count = AppSettings.getInstance().getInt("continuous_shooting_count", 0);
        DialogBuilderFactory.showSingleChoiceDialog(FUSettingsActivity.this, R.string.setting_number_of_photo_primary_text,
                getResources().getStringArray(R.array.setting_continuous_shooting_count), count,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenBaseDialog.dismissAll();
                        AppSettings.getInstance().putInt("continuous_shooting_count", v.getId());
                        onContinuousShootingCountChanged();
                    }
                });
    }

    /**
     * Same pattern as the count dialog, but for the continuous shooting interval setting and its
     * summary.
     */
    private void showContinuousShootingTimeDialog() {
        final int time = AppSettings.getInstance().getInt("continuous_shooting_time", 0);
        DialogBuilderFactory.showSingleChoiceDialog(FUSettingsActivity.this, R.string.setting_interval_primary_text,
                getResources().getStringArray(R.array.setting_continuous_shooting_time), time,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenBaseDialog.dismissAll();
                        AppSettings.getInstance().putInt("continuous_shooting_time", v.getId());
                        onContinuousShootingTimeChanged();
                    }
                });
    }

    /**
     * Runs on the background executor and reads the save path when the task runs. The album folder
     * under that path is then marked as not hidden in the gallery.
     */
    private void updateAlbumHide() {
        BackgroundExecutor.getExecutor().execute(() -> {
            String path = StorageHelper.getSavePath();
            GalleryManager.getInstance().setAlbumHidden(AlbumPathUtil.getAlbumPath(path),
                    false);
        });
    }

    /**
     * Declares no members of its own. An instance is added to MediaMountedManager in bindView and
     * removed in onDestroy.
     */
    class MediaMountedListener implements MediaMountedManager.OnMediaMountedListener {
    }

    /**
     * Starts this screen for a result with request code 3; the caller receives the
     * SettingChangedValues extra from onBackPressed.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, FUSettingsActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_RECORD_LOCATION);
    }

    /**
     * The value 3 is used both as the request code in open and as the record-location permission
     * code inside this screen.
     */
    public static final int REQUEST_CODE_FOR_RECORD_LOCATION = 3;
}
