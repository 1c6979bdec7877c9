/*
 * Builds the beauty bottom panel: skin, face-shape and makeup tabs share one horizontal
 * RecyclerView, which switches among two BeautyAdapter instances and one MakeupEffectAdapter.
 * currentAdapter is the shared state. Tab selection swaps it, and updateSeekBar,
 * updateRecoverVisibility and updateVipBanner read it to set up the inherited seek bar, the reset
 * button and the VIP banner. Seek bar moves are written to BeautyParams or MakeupModel, and makeup
 * events from the EventBus copy the model's current makeup back into the adapter. The views exist
 * only after createControlView runs, so several methods first check recyclerView, recoverButton or
 * mRootView.
 */
package com.prisario.camera.activity.camera.bottom;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.adapter.BaseFuAdapter;
import com.prisario.camera.activity.camera.adapter.BeautyAdapter;
import com.prisario.camera.activity.camera.adapter.MakeupEffectAdapter;
import com.prisario.camera.model.ui.SingleSelectGroup;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.seekbar.BeautySeekBar;
import com.prisario.face.entity.BeautyItem;
import com.lb.library.AppHolder;
import com.lb.library.ColorUtil;
import com.lb.library.DisplayUtil;
import com.lb.library.ViewUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.dialog.CommenMaterialDialog;

import java.util.List;

import app.beauty.FaceUnityHelper;
import app.beauty.MakeupLibrary;

import session.BeautyParams;
import session.MakeupModel;

import photo.cameraselfie.sweet.camera.R;

import model.MakeupEffect;

import listener.ItemClickListener;

import theme.ThemeStyle;

import helper.DialogBuilderFactory;

import event.Subscribe;

import event.EventBus;

import event.MakeupEffectItemEvent;
import event.MakeupModuleEvent;

import util.FloatUtils;

import app.settings.DebugFlags;

public class BeautyBottomOverlay extends SeekBarBottomOverlay {
    private AppCompatTextView recoverButton;
    private TextView skinTab;
    private TextView faceShapeTab;
    private TextView makeupTab;
    private RecyclerView recyclerView;

    private final MakeupModel makeupManager;
    private final BeautyParams beautyManager;
    private final BeautyAdapter skinAdapter;
    private final BeautyAdapter faceShapeAdapter;
    private final MakeupEffectAdapter makeupAdapter;
    /**
     * Adapter set on recyclerView; it starts as skinAdapter and changes only through the tab
     * listener, or through showFaceShapeAdapter before the views exist.
     */
    private BaseFuAdapter currentAdapter;

    public BeautyBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takeButton) {
        super(activity, manager, takeButton);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // The group indexes 0 and 1 match the indexes later passed to beautyManager.getItems and
        // beautyManager.reset for the skin and face-shape tabs.
        skinAdapter = new BeautyAdapter(inflater, 0, beautyListener);
        faceShapeAdapter = new BeautyAdapter(inflater, 1, beautyListener);
        // Both models come from FaceUnityHelper keyed by mDataForPage, so each page value gets its
        // own makeup and beauty data.
        makeupManager = FaceUnityHelper.getInstance().getMakeupModel(mDataForPage);
        makeupAdapter = new MakeupEffectAdapter(makeupManager, inflater, makeupListener);
        currentAdapter = skinAdapter;
        beautyManager = FaceUnityHelper.getInstance().getBeautyParams(mDataForPage);
    }

    /**
     * The banner is shown only when DebugFlags.debugEnabled is set, the makeup tab is current and
     * its selected effect reports isVip; otherwise it is hidden.
     */
    private void updateVipBanner() {
        boolean needShow = false;
        if (DebugFlags.debugEnabled && currentAdapter == makeupAdapter) {
            MakeupEffect makeupEffect = (MakeupEffect) makeupAdapter.getState();
            if (makeupEffect != null) {
                needShow = makeupEffect.isVip();
            }
        }
        setVipBannerVisible(needShow);
    }

    private void updateRecoverVisibility() {
        boolean visible;
        // A view type of 4 at position 0 takes the makeup branch here and in the other update
        // methods; every other adapter is cast to BeautyAdapter.
        if (currentAdapter.getItemViewType(0) == 4) {
            List<MakeupEffect> makeupList = makeupManager.getMakeupList();
            MakeupEffect makeup = makeupManager.getCurrentMakeup();
            // Visibility starts true whenever the current makeup is not
            // MakeupLibrary.removeMakeup, and the loop below can only turn it on.
            visible = !MakeupLibrary.removeMakeup.equals(makeup);
            // any makeup that differs from its default enables reset
            for (MakeupEffect m : makeupList) {
                if (!m.isDefault()) {
                    visible = true;
                    break;
                }
            }
        } else {
            // For the two beauty tabs only the current tab's adapter is asked, so the button can
            // differ between the skin and face-shape tabs.
            visible = ((BeautyAdapter) currentAdapter).hasUnselectedItem();
        }
        ViewUtil.setVisible(recoverButton, visible);
    }

    /**
     * Asks for confirmation before resetting. Only the positive button changes data, and it clears
     * only the data tied to the tab that is current when the dialog is confirmed.
     */
    private void showRecoverDialog() {
        CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(mActivity);
        builder.message = mActivity.getString(R.string.recover_tip);
        builder.title = mActivity.getString(R.string.recover);
        builder.positiveText = mActivity.getString(R.string.confirm);
        builder.negativeText = mActivity.getString(R.string.cancel);
        builder.positiveListener = (dialog, which) -> {
            CommenBaseDialog.dismissAll();
            if (currentAdapter.getItemViewType(0) == 4) {
                makeupManager.recover();//对所有模块清除数据
            } else if (currentAdapter == skinAdapter) {
                beautyManager.reset(0);//仅清除美肤效果
            } else {
                beautyManager.reset(1);//仅对当前模块清除数据
            }
            // After the data is cleared, the adapter is redrawn and the slider, reset button and
            // banner are recomputed from the reset values.
            currentAdapter.notifyStateChanged();
            updateSeekBar();
            updateRecoverVisibility();
            updateVipBanner();
        };
        CommenMaterialDialog.showCommenDialog(mActivity, builder);
    }

    /**
     * Configures the inherited seek bar from the current tab's selection. With nothing selected
     * the bar is hidden and its range and values are left as they were.
     */
    protected void updateSeekBar() {
        if (currentAdapter.getItemViewType(0) == 4) {
            // The makeup selection is read from makeupAdapter's state, not from makeupManager, so
            // it only reflects what was last copied into the adapter.
            MakeupEffect makeup = (MakeupEffect) makeupAdapter.getState();
            // This flag is true only when a makeup is selected and it is not the
            // none entry. Makeup always uses a 0..100 range.
            boolean hasMakeup = makeup != null && !makeup.isNone();
            setSeekBarShown(hasMakeup);
            if (hasMakeup) {
                setMinAndMax(0, 100);
                setPresetValue(makeup.getPresetValue());
                setProgress(makeup.getProgress());
            }
        } else {
            // Example: an item whose neutral value is 0.5 gets the range -50..50; an item with
            // neutral value 0 gets 0..100. Preset and current value are then passed as floats.
            final BeautyItem item = (BeautyItem) ((BeautyAdapter) currentAdapter).getState();
            final boolean match = item != null;
            setSeekBarShown(match);
            if (match) {
                // Items whose neutral value is 0.5 adjust in both directions, so the bar is centred
                // at -50..50. All other items use 0..100.
                if (FloatUtils.isEqual(item.getNeutralValue(), 0.5f)) {
                    setMinAndMax(-50, 50);
                } else {
                    setMinAndMax(0, 100);
                }
                setPresetValue(item.getPresetValue());
                setProgress(item.getValue());
            }
        }
    }

    /**
     * Handles taps in both beauty adapters. It only changes the selection and the slider; no
     * beauty value is written here.
     */
    private final ItemClickListener beautyListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object t, View view, int position) {
            onBeautyClick((BeautyItem) t, view, position);
        }

        public void onBeautyClick(BeautyItem data, View view, int position) {
            // Tapping the selected item again clears the selection, and updateSeekBar then hides
            // the bar; tapping any other item selects it.
            if (currentAdapter.getState() == data) {
                currentAdapter.setState(null);
            } else {
                currentAdapter.setState(data);
            }
            updateSeekBar();
        }
    };

    private final ItemClickListener makeupListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object t, View view, int position) {
            onMakeupClick((MakeupEffect) t, view, position);
        }

        public void onMakeupClick(MakeupEffect makeup, View v, int position) {
            makeupManager.selectEffect(makeup);
        }
    };

    private final SingleSelectGroup.OnSingleSelectListener groupListener = new SingleSelectGroup.OnSingleSelectListener() {
        @Override
        public boolean onPreSelect(ViewGroup group, View view, int index) {
            return false;
        }

        @Override
        public void onSingleSelect(ViewGroup group, View view, int index) {
            BaseFuAdapter nextAdapter;
            // Index 0 is skin, 1 is face shape, and any other index falls through to makeup.
            if (index == 0) {
                nextAdapter = skinAdapter;
            } else if (index == 1) {
                nextAdapter = faceShapeAdapter;
            } else {
                nextAdapter = makeupAdapter;
            }
            // Reselecting the current tab does nothing. Otherwise the old adapter is detached
            // before the swap and the new one attached after setAdapter, and then the panel is
            // refreshed for the new tab.
            if (currentAdapter != nextAdapter) {
                currentAdapter.detach(recyclerView);
                currentAdapter = nextAdapter;
                recyclerView.setAdapter(nextAdapter);
                nextAdapter.attach(recyclerView);
                updateSeekBar();
                updateRecoverVisibility();
                updateVipBanner();
            }
        }
    };

    public void showFaceShapeAdapter(int mode) {
        // Only mode 16 switches tabs. Before the views exist, only currentAdapter changes, and
        // createControlView then sets it and selects tab 1. Afterwards the tab is clicked, which
        // swaps the adapters and updates the tabs and the seek bar.
        if (mode == ActivityFuCamera.START_FOR_RESHAPE) {
            if (recyclerView != null) {
                faceShapeTab.performClick();
            } else {
                currentAdapter = faceShapeAdapter;
            }
        }
    }

    @Override
    public void attachToWindow(FrameLayout container, boolean show) {
        super.attachToWindow(container, show);
        Object state = currentAdapter.getState();
        if (state != null) {
            if (currentAdapter == makeupAdapter) {
                setSeekBarShown(!state.equals(MakeupLibrary.removeMakeup));
            } else {
                setSeekBarShown(true);
            }
        }
        updateRecoverVisibility();
        updateVipBanner();
    }

    @Override
    public void onProgressChanged(BeautySeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (currentAdapter.getItemViewType(0) == 4) {
                // Makeup intensity is the progress as a fraction of the bar maximum, e.g. 40 / 100
                // gives 0.4.
                float progressF = (float) progress / seekBar.getMax();
                makeupManager.setIntensity(null, progressF);
            } else {
                final BeautyItem item = (BeautyItem) ((BeautyAdapter) currentAdapter).getState();
                if (item != null) {
                    // Beauty values take the bar's float progress rather than the int argument;
                    // the adapter and reset button are then refreshed. With no item selected the
                    // drag is ignored.
                    beautyManager.setValue(item.getKey(), seekBar.getProgressF());
                    currentAdapter.notifyStateChanged();
                    updateRecoverVisibility();
                }
            }
        }
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        super.explainTag(theme, tag, view);
        if ("bottomBackground".equals(tag)) {
            view.setBackgroundColor(theme.getBackgroundColor());
        } else if ("selectItem".equals(tag)) {
            ((TextView) view).setTextColor(ColorUtil.createSelectedStateList(theme.getTextColor(theme.isDark()), theme.getAccentColor()));
        } else if ("dividerView".equals(tag)) {
            view.setBackgroundColor(theme.getDividerColor(theme.isDark()));
        } else if ("resetBtn".equals(tag)) {
            boolean isDarkTheme = theme.isDark();
            int textColor = theme.getTextColor(isDarkTheme);
            // The reset button's text and icon use an enabled/disabled colour list: full text
            // colour when enabled, and the same colour with reduced alpha (102 on dark, 128 on
            // light) when disabled.
            int unSelectTextColor = ColorUtils.setAlphaComponent(textColor, isDarkTheme ? 102 : 128);
            ColorStateList colorStateList = ColorUtil.createEnabledStateList(textColor, unSelectTextColor);
            TextView textView = (TextView) view;
            TextViewCompat.setCompoundDrawableTintList(textView, colorStateList);
            textView.setTextColor(colorStateList);
        }
    }

    @Override
    public int[] getTakeButtonLocation() {
        int[] location = new int[4];
        location[0] = DisplayUtil.dp2px(mActivity, 48);
        location[1] = DisplayUtil.dp2px(mActivity, 48);
        location[2] = DisplayUtil.dp2px(mActivity, 8) + mNavigationHeight;
        location[3] = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 16);
        return location;
    }

    @Override
    protected View createControlView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_beauty_control, null);
        skinTab = view.findViewById(R.id.beauty_tab_1);
        faceShapeTab = view.findViewById(R.id.beauty_tab_2);
        makeupTab = view.findViewById(R.id.beauty_tab_3);
        skinTab.setText(R.string.beauty_radio_skin_beauty);
        faceShapeTab.setText(R.string.beauty_radio_face_shape);
        makeupTab.setText(R.string.camera_makeup_classic);
        recoverButton = view.findViewById(R.id.beauty_recover);
        recoverButton.setOnClickListener(v -> showRecoverDialog());
        recyclerView = view.findViewById(R.id.beauty_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        skinAdapter.setItems(beautyManager.getItems(0));
        faceShapeAdapter.setItems(beautyManager.getItems(1));
        makeupAdapter.setItems(makeupManager.getMakeupList());
        makeupAdapter.setState(makeupManager.getCurrentMakeup());
        recyclerView.setAdapter(currentAdapter);
        SingleSelectGroup tabGroup = view.findViewById(R.id.beauty_select_group);
        // Only the tab listener can make currentAdapter the makeup adapter, and that needs these
        // views, so here it is either skin (tab 0) or face shape (tab 1).
        tabGroup.setSelectIndex(currentAdapter == skinAdapter ? 0 : 1);
        tabGroup.setOnSingleSelectListener(groupListener);
        // Without a take button, the reset button's width becomes WRAP_CONTENT (-2).
        if (mTakeButton == null) {
            ViewGroup.LayoutParams layoutParams = recoverButton.getLayoutParams();
            layoutParams.width = -2;
            recoverButton.setLayoutParams(layoutParams);
        }
        updateVipBanner();
        updateRecoverVisibility();
        return view;
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        // Registration is paired with unregistering in onActivityDestroyed, so the @Subscribe
        // handlers receive events only between activity creation and destruction.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onMakeupEffectItemChanged(MakeupEffectItemEvent event) {
        if (mRootView != null) {
            makeupAdapter.setState(makeupManager.getCurrentMakeup());
            updateSeekBar();
            updateRecoverVisibility();
            updateVipBanner();
        }
    }

    @Subscribe
    public void onMakeupModuleChanged(MakeupModuleEvent event) {
        if (mRootView != null) {
            makeupAdapter.setState(makeupManager.getCurrentMakeup());
            updateSeekBar();
            updateRecoverVisibility();
            updateVipBanner();
        }
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // The theme goes to all three adapters, including the two not attached, so a later tab
        // switch shows the current theme.
        skinAdapter.setTheme(mTheme);
        faceShapeAdapter.setTheme(mTheme);
        makeupAdapter.setTheme(mTheme);
    }

    @Override
    public void reset() {
        if (mRootView != null) {
            skinAdapter.setState(null);
            faceShapeAdapter.setState(null);
            makeupAdapter.setState(null);
            updateRecoverVisibility();
            updateSeekBar();
            updateVipBanner();
        }
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_BEAUTY;
    }

    @Override
    public void updateStrings() {
        // recoverButton is set together with the tabs in createControlView, so a null here means
        // no views to update; only the attached adapter is told about the language change.
        if (recoverButton != null) {
            skinTab.setText(R.string.beauty_radio_skin_beauty);
            faceShapeTab.setText(R.string.beauty_radio_face_shape);
            makeupTab.setText(R.string.camera_makeup_classic);
            recoverButton.setText(R.string.reset);
            currentAdapter.notifyLanguageChanged();
        }
    }
}
