/*
 * Shows a paged watermark picker at the bottom of the camera screen. createRootView inflates and
 * sizes the panel, wires the pager, tabs, "none" button and location-edit row, then starts the
 * config load whose callback fills the pager and may preselect a watermark. Every selection ends
 * in onWatermarkItemSelected, which applies the watermark to the activity's WaterMarkLayout and
 * syncs the activity's watermark button. The overlay registers with the event bus in
 * onActivityCreated and unregisters in onActivityDestroyed, so location change events refresh the
 * address label in between. The casts assume the host activity is an ActivityFuCamera.
 */
package com.prisario.camera.activity.camera.overlay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.config.WatermarkConfigHelper;

import app.settings.AppSettings;
import helper.DialogBuilderFactory;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.EditLocationActivity;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.adapter.WatermarkItemAdapter;
import com.prisario.camera.activity.camera.adapter.WatermarkPagerAdapter;
import com.prisario.camera.activity.camera.bottom.BaseBottomOverlay;
import com.prisario.camera.activity.camera.bottom.CameraBottomManager;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.watermarks.WaterMarkLayout;
import com.prisario.camera.watermarks.Watermark;
import com.prisario.camera.watermarks.WatermarkApplier;
import com.prisario.camera.watermarks.WatermarkChangeEvent;
import com.prisario.camera.watermarks.WatermarkDownloader;
import com.prisario.camera.watermarks.WatermarkGroup;
import com.lb.library.AppHolder;
import com.lb.library.DisplayUtil;
import com.lb.library.FileUtil;
import com.lb.library.NetworkUtils;
import com.lb.library.DataCache;
import com.lb.library.ScreenUtil;
import com.lb.library.ToastUtil;
import com.lb.library.ColorUtil;
import com.lb.library.dialog.CommenMaterialDialog;
import com.lb.library.permission.PermissionHelper;
import com.lb.library.permission.PermissionRequest;

import watermark.WatermarkFiles;

import app.config.ConfigCallback;
import app.config.ConfigResult;

import location.LocationHelper;

import event.EventBus;

import theme.ThemeStyle;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * Serves as the pager adapter's selection listener and as the click handler for both the "none"
 * view and the location-edit row.
 */
public class WatermarkBottomOverlay extends BaseBottomOverlay implements WatermarkItemAdapter.OnWatermarkSelectListener, View.OnClickListener {
    private ViewPager2 mWatermarkViewPager;
    private WatermarkPagerAdapter mWatermarkPagerAdapter;
    private TabLayout mTabLayout;
    private TabLayoutMediator mTabLayoutMediator;
    private View mWatermarkNoneView;
    private TextView currentLocationTextView;
    private View locationEditLayout;

    public WatermarkBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takeButton) {
        super(activity, manager, takeButton);
    }

    @Override
    protected View createRootView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_watermark_control, null);
        View container = view.findViewById(R.id.watermark_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The panel takes 60% of the screen height below the status bar, e.g. a 2400 px screen
        // with a 100 px status bar gives (2400 - 100) * 0.6 = 1380 px.
        layoutParams.height = (int) ((ScreenUtil.getScreenHeight(mActivity) - ScreenUtil.getStatusBarHeight(mActivity)) * 0.6f);
        container.setLayoutParams(layoutParams);
        currentLocationTextView = view.findViewById(R.id.current_location_text_view);
        locationEditLayout = view.findViewById(R.id.edit_location);
        locationEditLayout.setOnClickListener(this);
        mWatermarkViewPager = view.findViewById(R.id.watermark_view_pager);
        mTabLayout = view.findViewById(R.id.watermark_tab_layout);

        // The adapter gets this overlay as its selection callback and the edit row so pages can
        // show or hide it.
        mWatermarkPagerAdapter = new WatermarkPagerAdapter(mActivity, this, locationEditLayout);
        mWatermarkViewPager.setAdapter(mWatermarkPagerAdapter);
        // Runs only after mTabLayout and the adapter are assigned, because updateStrings does
        // nothing while mTabLayout is null and calls the adapter otherwise.
        updateStrings();
        mWatermarkViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The edit row shows only when the page swiped to holds the selected watermark and
                // that watermark is editable; INVISIBLE rather than GONE keeps its space in the
                // layout.
                if (position == mWatermarkPagerAdapter.getSelectedPage()) {
                    Watermark selectedWatermark = mWatermarkPagerAdapter.getSelectedWatermark();
                    if (selectedWatermark != null && selectedWatermark.isEditable()) {
                        locationEditLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                locationEditLayout.setVisibility(View.INVISIBLE);
            }
        });

        mWatermarkNoneView = view.findViewById(R.id.watermark_none);
        mWatermarkNoneView.setOnClickListener(this);

        // Disabled until a non-null watermark is applied, and the enabled-state tint from
        // explainTag dims it meanwhile.
        mWatermarkNoneView.setEnabled(false);

        // Without a take button its reserved space is removed.
        if (mTakeButton == null) {
            view.findViewById(R.id.take_button_space).setVisibility(View.GONE);
        }

        // The result arrives in mOnConfigResultListener; onActivityDestroyed cancels the load.
        WatermarkConfigHelper.load(mActivity, mOnConfigResultListener);
        return view;
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_WATERMARK;
    }

    @Override
    public void explainTag(ThemeStyle themeStyle, Object tagObject, View taggedView) {
        super.explainTag(themeStyle, tagObject, taggedView);
        // Each themed tag gets its colors: the none icon is white when enabled and translucent
        // white (alpha 0x4F) when disabled, and tabs turn the accent color when selected.
        if ("bottomBackground".equals(tagObject)) {
            taggedView.setBackgroundColor(themeStyle.getBackgroundColor());
        } else if ("effectNoneView".equals(tagObject)) {
            ColorStateList colorStateList = ColorUtil.createEnabledStateList(Color.WHITE, 0x4FFFFFFF);
            ImageViewCompat.setImageTintList((ImageView) taggedView, colorStateList);
        } else if ("effectTabLayout".equals(tagObject)) {
            ColorStateList iconColor = ColorUtil.createSelectedStateList(Color.WHITE, themeStyle.getAccentColor());
            TabLayout tabLayout = (TabLayout) taggedView;
            tabLayout.setTabIconTint(iconColor);
            tabLayout.setTabTextColors(Color.WHITE, themeStyle.getAccentColor());
        } else if ("expandedBackground".equals(tagObject)) {
            taggedView.setBackgroundColor(0x66000000);
        } else if ("dividerView".equals(tagObject)) {
            taggedView.setBackgroundColor(0x1AFFFFFF);
        }
    }

    @Override
    public int[] getTakeButtonLocation() {
        // Returns width, height, bottom margin and right margin in px, e.g. at density 3: {144,
        // 144, 24 + navigation height, 48}.
        int size = DisplayUtil.dp2px(mActivity, 48);
        int marginBottom = DisplayUtil.dp2px(mActivity, 8) + mNavigationHeight;
        int marginRight = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 16);
        return new int[]{size, size, marginBottom, marginRight};
    }

    public ViewPager2 getWatermarkViewPager() {
        return mWatermarkViewPager;
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        EventBus.getDefault().unregister(this);
        WatermarkConfigHelper.cancelLoad(mActivity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.watermark_none) {
            // Clearing goes through the same path as a choice: no selected watermark, an empty
            // layout, then a redraw of the selected page's items.
            mWatermarkPagerAdapter.setSelectedWatermark(null);
            onWatermarkItemSelected(null);
            mWatermarkPagerAdapter.updateSelection(mWatermarkPagerAdapter.getSelectedPage());
        } else if (id == R.id.edit_location) {
            // With permission and location on, the edit screen opens; with location off, the
            // system location settings open; without permission, a dialog-backed request with code
            // 246 is made.
            if (LocationHelper.getInstance().hasPermission(mActivity)) {
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                if (LocationHelper.isLocationEnabled(locationManager)) {
                    Intent intent = new Intent(mActivity, EditLocationActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    try {
                        Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mActivity.startActivity(gpsOptionsIntent);
                    } catch (ActivityNotFoundException e) {
                        // If no settings screen can handle the intent, the exception is only
                        // printed.
                        e.printStackTrace();
                    }
                }
            } else {
                CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(mActivity);
                builder.message = mActivity.getString(R.string.m_permissions_location_ask);
                PermissionRequest request = new PermissionRequest.Builder(mActivity, 246, LocationHelper.LOCATION_PERMISSIONS)
                        .setDialogBuilder(builder)
                        .build();
                PermissionHelper.requestPermissions(request);
            }
        }
    }

    @event.Subscribe
    public void onDataChanged(WatermarkChangeEvent event) {
        // Null until createRootView has run, so early events are skipped.
        if (currentLocationTextView != null) {
            // A user-edited place wins over the detected address; when both are missing, only the
            // label prefix is shown.
            String editLocation = AppSettings.getInstance().getString("EDIT_LOCATION", null);
            if (TextUtils.isEmpty(editLocation)) {
                String autoAddress = LocationHelper.getInstance().getAddress();
                if (autoAddress == null) {
                    currentLocationTextView.setText(mActivity.getString(R.string.current_location));
                } else {
                    currentLocationTextView.setText(mActivity.getString(R.string.current_location) + autoAddress);
                }
            } else {
                currentLocationTextView.setText(mActivity.getString(R.string.current_location) + editLocation);
            }
            // A shown location watermark is put up again with the new place.
            Watermark shown = mWatermarkPagerAdapter.getSelectedWatermark();
            // Reapplied only while the layout still has children, so a watermark that was cleared
            // stays cleared.
            if (shown != null && shown.isEditable() && ((ActivityFuCamera) mActivity).getWaterMarkLayout().getChildCount() > 0) {
                onWatermarkItemSelected(shown);
            }
        }
    }

    @Override
    public void onWatermarkItemSelected(Watermark Watermark) {
        // The "none" view is enabled only when a watermark is applied, since clearing is then
        // possible.
        mWatermarkNoneView.setEnabled(Watermark != null);
        WaterMarkLayout waterMarkLayout = ((ActivityFuCamera) mActivity).getWaterMarkLayout();
        WatermarkApplier.apply(Watermark, waterMarkLayout);
        ((ActivityFuCamera) mActivity).getWatermarkBtn().setSelected(waterMarkLayout.getChildCount() > 0);
    }

    @Override
    public void unziped(String zipPath, int position) {
        // Compares the finished zip with the adapter's applied watermark; a result for any other
        // watermark is ignored.
        Watermark watermark = mWatermarkPagerAdapter.getAppliedWatermark();
        String downloadUrl = WatermarkFiles.getZipPath(watermark);
        if (zipPath.equals(downloadUrl)) {
            mWatermarkPagerAdapter.setSelectedWatermark(watermark);
            mWatermarkPagerAdapter.setSelectedPage(watermark.getPosition());
            onWatermarkItemSelected(watermark);
            // Redraws the page that holds the new selection and the page passed in, once if they
            // are the same.
            if (watermark.getPosition() != position) {
                mWatermarkPagerAdapter.updateSelection(watermark.getPosition());
            }
            mWatermarkPagerAdapter.updateSelection(position);
        }
    }

    @Override
    public void updateStrings() {
        if (mTabLayout != null) {
            // Reattaching a new mediator re-reads every page title, so tab texts follow the
            // current language; the previous one is detached first. Before createRootView,
            // mTabLayout is null and nothing happens.
            mWatermarkPagerAdapter.notifyDataSetChanged();
            if (mTabLayoutMediator != null) {
                mTabLayoutMediator.detach();
            }
            mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mWatermarkViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(mWatermarkPagerAdapter.getPageTitle(position));
                }
            });
            mTabLayoutMediator.attach();
            // The event argument is unused, so null just refreshes the location label and
            // reapplies an editable watermark.
            onDataChanged(null);
        }
    }

    /**
     * Receives the watermark groups; only status 1 is handled, and other results change nothing.
     */
    private final ConfigCallback mOnConfigResultListener = new ConfigCallback() {
        @Override
        public void onResult(ConfigResult result) {
            if (result.getStatus() == 1) {
                List<WatermarkGroup> pages = (List<WatermarkGroup>) result.getData();

                mWatermarkPagerAdapter.setPages(pages);

                // A watermark cached under KEY_START_FOR_EFFECT is one to preselect when the
                // groups arrive.
                Object watermarkObj = DataCache.get("KEY_START_FOR_EFFECT", false);
                if (watermarkObj instanceof Watermark) {
                    Watermark watermark = (Watermark) watermarkObj;
                    DataCache.get("KEY_START_FOR_EFFECT", true);
                    String groupId = watermark.getKey();
                    // An empty key forces state 3, which takes the non-download branch like every
                    // state other than 0.
                    int state = TextUtils.isEmpty(groupId) ? 3 : WatermarkFiles.getDownloadState(groupId, "watermark");
                    int position = 0;
                    // Uses the first group containing the watermark; if none does, position stays
                    // 0.
                    for (int i = 0; i < pages.size(); i++) {
                        WatermarkGroup wg = pages.get(i);
                        if (wg.getWatermarks().contains(watermark)) {
                            position = i;
                            break;
                        }
                    }
                    // Captured before the jump so that page's items can be redrawn once the
                    // selection moves.
                    int lastSelectedPage = mWatermarkPagerAdapter.getSelectedPage();
                    mWatermarkViewPager.setCurrentItem(position, false);
                    if (state == 0) {
                        // Without a network, the toast is shown and the method returns before
                        // onDataChanged.
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            ToastUtil.show(mActivity, R.string.p_network_request_exception, Toast.LENGTH_SHORT);
                            return;
                        }
                        mWatermarkPagerAdapter.applyWatermark(watermark, position);
                        // Stores the earlier page under the group id while the group downloads.
                        WatermarkFiles.putGroupPosition(groupId, lastSelectedPage);
                        WatermarkFiles.download(groupId, "watermark", null);
                    } else {
                        mWatermarkPagerAdapter.setSelectedWatermark(watermark);
                        mWatermarkPagerAdapter.setSelectedPage(position);
                        String zipRootPath = WatermarkFiles.getUnzipDir() + "/mark";
                        // The unzip target is the unzip dir plus "/mark" plus the id, e.g. id 12
                        // gives "<dir>/mark12"; if it is missing, unziping reports back through
                        // unziped with lastSelectedPage as the position.
                        String zipPath = zipRootPath + watermark.getId();
                        if (!FileUtil.exists(zipPath)) {
                            watermark.setGroupPosition(position);
                            WatermarkDownloader.unzip(WatermarkFiles.getZipPath(watermark), zipPath, WatermarkBottomOverlay.this, lastSelectedPage);
                        } else {
                            onWatermarkItemSelected(watermark);
                            mWatermarkPagerAdapter.updateSelection(lastSelectedPage);
                        }
                    }
                    // Refreshes the location label and reapplies an editable watermark now that
                    // the selection has changed.
                    onDataChanged(null);
                }
            }
        }
    };

}
