/*
 * Drives the makeup panel of the camera bottom bar in three modes: 0 lists first-level makeup
 * items, 1 lists whole looks, and 2 lists the second-level options of the item picked in mode 0,
 * with a color column of third-level options above them. Most taps go to the MakeupModel taken
 * from FaceUnityHelper. The overlay also subscribes to makeup events on EventBus; on each one it
 * pulls fresh state from the model and the adapters and reruns the same refresh helpers for the
 * flippers, color panel, intensity bar, reset button and premium banner. Once the control view
 * exists, mode changes go through setMode, which saves and restores the list's scroll through a
 * ScrollPositionStore.
 */
package com.prisario.camera.activity.camera.bottom;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.adapter.MakeupEffectAdapter;
import com.prisario.camera.activity.camera.adapter.MakeupItemAdapter;
import com.prisario.camera.activity.camera.adapter.MakeupSecondItemAdapter;
import com.prisario.camera.activity.camera.adapter.MakeupThirdItemAdapter;
import com.prisario.camera.model.download.DownloadHelper;
import com.prisario.camera.model.ui.SingleSelectGroup;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.seekbar.BeautySeekBar;
import decoration.GridSpacingItemDecoration;
import com.lb.library.ClickUtil;
import com.lb.library.AppHolder;
import com.lb.library.DataCache;
import com.lb.library.DisplayUtil;
import com.lb.library.ColorUtil;
import com.lb.library.ViewUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.dialog.CommenMaterialDialog;

import java.util.List;

import theme.ThemeStyle;
import helper.DialogBuilderFactory;
import event.EventBus;
import app.beauty.FaceUnityHelper;
import app.beauty.MakeupLibrary;
import session.MakeupModel;
import event.MakeupEffectItemEvent;
import event.MakeupModuleEvent;
import event.MakeupSecondItemEvent;
import event.MakeupThirdItemEvent;

import photo.cameraselfie.sweet.camera.R;

import model.MakeupEffect;
import menu.MakeupItem;
import menu.MakeupSecondItem;
import menu.MakeupThirdItem;

import app.support.BillingStateEvent;
import listener.ItemClickListener;
import app.settings.DebugFlags;
import executor.BackgroundExecutor;

public class MakeupBottomOverlay extends SeekBarBottomOverlay {
    /**
     * Current mode: 0 first-level items, 1 looks, 2 second-level options of the selected item. It
     * can be set before the views exist, and createControlView then applies it.
     */
    private int mode = 0;
    /**
     * Tab positions map straight to modes, so tab 0 gives mode 0 and tab 1 gives mode 1.
     */
    private final SingleSelectGroup.OnSingleSelectListener selectGroupListener = new SingleSelectGroup.OnSingleSelectListener() {
        @Override
        public void onSingleSelect(ViewGroup viewGroup, View view, int position) {
            setMode(position);
        }
    };
    private TextView makeupTab;
    private TextView lookTab;
    private TextView resetButton;
    private ViewFlipper titleFlipper;
    private ViewFlipper contentFlipper;
    private SingleSelectGroup selectGroup;
    private RecyclerView recyclerView;
    /**
     * The four adapters take turns on one RecyclerView. effectAdapter and itemAdapter are filled
     * in createControlView, secondItemAdapter in switchMode and thirdItemAdapter in
     * updateThirdItemPanel.
     */
    private final MakeupEffectAdapter effectAdapter;
    private final MakeupItemAdapter itemAdapter;
    private final MakeupSecondItemAdapter secondItemAdapter;
    private final MakeupThirdItemAdapter thirdItemAdapter;
    private TextView customTitle;
    private View backButton;
    /**
     * Color panel inflated by addColorPanel and padded in resetSeekBarLayoutPosition; it stays
     * null until addColorPanel runs.
     */
    private View colorPanelView;
    /**
     * Holds the horizontal list's scroll spot for mode 0 across mode switches.
     */
    private final ScrollPositionStore scrollStore;
    /**
     * Adapter state is not set here; the event handlers refresh it from the model's current
     * effect.
     */
    private final ItemClickListener effectListener = new ItemClickListener<MakeupEffect>() {
        @Override
        public void onItemClick(MakeupEffect makeupEffect, View view, int position) {
            makeupManager.selectEffect(makeupEffect);
        }
    };
    private final ItemClickListener<MakeupItem> itemListener = new ItemClickListener<MakeupItem>() {
        @Override
        public void onItemClick(MakeupItem item, View view, int position) {
            itemAdapter.setState(item);
            if (item.isDefault()) return;
            setMode(2);
        }
    };
    private final ItemClickListener<MakeupSecondItem> secondItemListener = new ItemClickListener<MakeupSecondItem>() {
        @Override
        public void onItemClick(MakeupSecondItem item, View view, int position) {
            // Second-level picks are applied against the selected first-level item, so with none
            // selected the tap does nothing.
            MakeupItem selectedItem = itemAdapter.getState();
            if (selectedItem != null) makeupManager.selectSecondItem(selectedItem, item);
        }
    };
    private final ItemClickListener<MakeupThirdItem> thirdItemListener = new ItemClickListener<MakeupThirdItem>() {
        @Override
        public void onItemClick(MakeupThirdItem item, View view, int position) {
            // The model is called only when a real option is selected and the tapped color differs
            // from its current one, so tapping the same color again skips the update and the
            // description. The adapter selection is set in every case.
            MakeupItem selectedItem = itemAdapter.getState();
            MakeupSecondItem secondItem = secondItemAdapter.getState();
            if (selectedItem != null && secondItem != null && !secondItem.isNone() && secondItem.getSelectedThirdItem() != item) {
                makeupManager.selectThirdItem(selectedItem, secondItem, item);
                updateResetButton();
                String description = item.getName(mActivity);
                if (description != null) mActivity.showDescription(description);
            }
            thirdItemAdapter.setState(thirdItemAdapter.getItems().get(position));
        }
    };
    private final MakeupModel makeupManager;

    {
        // Instance initializers run after the superclass constructor and before the constructor
        // body, so mDataForPage comes from the superclass and makeupManager is ready when
        // effectAdapter is built below.
        makeupManager = FaceUnityHelper.getInstance().getMakeupModel(mDataForPage);
    }

    /**
     * Only the adapters and scroll store are made here; views are inflated later in
     * createControlView.
     */
    public MakeupBottomOverlay(BaseActivity baseActivity, CameraBottomManager cameraBottomManager, TakenButton takenButton) {
        super(baseActivity, cameraBottomManager, takenButton);
        LayoutInflater inflater = baseActivity.getLayoutInflater();
        effectAdapter = new MakeupEffectAdapter(makeupManager, inflater, effectListener);
        itemAdapter = new MakeupItemAdapter(inflater, itemListener);
        secondItemAdapter = new MakeupSecondItemAdapter(inflater, secondItemListener);
        thirdItemAdapter = new MakeupThirdItemAdapter(inflater, thirdItemListener);
        scrollStore = new ScrollPositionStore();
    }

    @Override
    protected int getHeight() {
        return -1;
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_MAKEUP;
    }

    /**
     * The second content page shows outside look mode unless the model hides effects. For example,
     * mode 0 with effects shown gives child 1, and mode 1 always gives child 0. The flipper is
     * only touched when the index changes.
     */
    private void updateContentPage() {
        int childIndex;
        if (mode != 1 && !makeupManager.isEffectHidden()) childIndex = 1;
        else childIndex = 0;
        if (childIndex != contentFlipper.getDisplayedChild()) contentFlipper.setDisplayedChild(childIndex);
    }

    /**
     * Redraws all four lists from current state after changes that can touch more than one level.
     */
    private void resetAdapters() {
        secondItemAdapter.notifyStateChanged();
        itemAdapter.notifyStateChanged();
        thirdItemAdapter.notifyStateChanged();
        effectAdapter.notifyStateChanged();
    }

    /**
     * In look mode, reset is enabled when a look other than the none look is applied or any look
     * differs from its unmodified state. Other modes defer to the manager.
     */
    private void updateResetButton() {
        if (mode == 1) {
            // MakeupLibrary.removeMakeupAlt stands for the none look; with an empty effect list
            // this check alone decides.
            MakeupEffect currentEffect = makeupManager.getCurrentEffect();
            List<MakeupEffect> effectList = makeupManager.getEffectList();
            // Reset is possible when a look is applied or any look has been changed
            boolean enabled = !MakeupLibrary.removeMakeupAlt.equals(currentEffect);
            for (MakeupEffect effect : effectList) {
                if (effect.isDefault()) continue;
                enabled = true;
                break;
            }
            resetButton.setEnabled(enabled);
        } else resetButton.setEnabled(makeupManager.isResetAvailable());
    }

    /**
     * Takes the bar value and preset mark from the selected look in mode 1 or the selected
     * second-level option in mode 2; mode 0 and none selections hide the bar. The -1 preset is
     * never applied, because values are pushed only while the bar is visible.
     */
    private void updateIntensityBar() {
        float progress;
        float resetValue;
        boolean visible;
        if (mode == 1) {
            MakeupEffect makeupEffect = effectAdapter.getState();
            visible = makeupEffect != null && !makeupEffect.isNone();
            if (visible) {
                progress = makeupEffect.getProgress();
                resetValue = makeupEffect.getPresetValue();
            } else {
                progress = 0;
                resetValue = -1;
            }
        } else if (mode != 0) {
            MakeupSecondItem secondItem = secondItemAdapter.getState();
            visible = secondItem != null && !secondItem.isNone();
            if (visible) {
                progress = secondItem.getIntensity();
                resetValue = secondItem.getPresetValue();
            } else {
                progress = 0;
                resetValue = -1;
            }
        } else {
            progress = 0;
            resetValue = -1;
            visible = false;
        }
        setSeekBarShown(visible);
        if (visible) {
            setProgress(progress);
            setPresetValue(resetValue);
        }
    }

    /**
     * The color column lives in headerView and is shown only in mode 2 for an option that has
     * third-level items. colorIndex picks the preselected color and must be a valid index into
     * getThirdItems(). In the other case the items are cleared so no old colors stay bound.
     */
    private void updateThirdItemPanel() {
        if (mode != 2) {
            headerView.setVisibility(View.INVISIBLE);
            return;
        }
        MakeupSecondItem secondItem = secondItemAdapter.getState();
        if (secondItem != null && secondItem.hasThirdItems()) {
            List<MakeupThirdItem> third_items = secondItem.getThirdItems();
            thirdItemAdapter.setItems(third_items);
            headerView.setVisibility(View.VISIBLE);
            thirdItemAdapter.setState(third_items.get(secondItem.getColorIndex()));
        } else {
            headerView.setVisibility(View.INVISIBLE);
            thirdItemAdapter.setItems(null);
        }
    }

    /**
     * The premium banner is considered only when DebugFlags.debugEnabled is true. It then follows
     * the VIP flag of the selected look in mode 1 or the premium flag of the selected option in
     * mode 2, and stays hidden in mode 0.
     */
    private void updatePremiumLock() {
        boolean showGate = false;
        if (DebugFlags.debugEnabled) {
            if (mode == 1) {
                MakeupEffect selected = effectAdapter.getState();
                showGate = selected != null && selected.isVip();
            } else if (mode == 2) {
                MakeupSecondItem secondItem = secondItemAdapter.getState();
                showGate = secondItem != null && secondItem.isPremium();
            }
        }
        setVipBannerVisible(showGate);
    }

    private void showRecoverDialog() {
        // Opens only when ClickUtil.isValidClick allows the tap. On confirm, recover() resets the
        // model, and then the reset button, seek bar and all lists are refreshed from its new
        // state.
        if (ClickUtil.isValidClick()) {
            CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(mActivity);
            builder.message = mActivity.getString(R.string.recover_tip);
            builder.title = mActivity.getString(R.string.recover);
            builder.positiveText = mActivity.getString(R.string.confirm);
            builder.negativeText = mActivity.getString(R.string.cancel);
            builder.positiveListener = (dialog, which) -> {
                CommenBaseDialog.dismissAll();
                makeupManager.recover();
                updateResetButton();
                updateIntensityBar();
                resetAdapters();
            };
            CommenMaterialDialog.showCommenDialog(mActivity, builder);
        }
    }

    /**
     * Runs with the mode already stored. It swaps the shared list's adapter, then reruns the
     * refreshers; these read adapter state, so they must follow the swap. stopScroll keeps a
     * running fling from carrying over into the new list.
     */
    private void switchMode(int newMode) {
        recyclerView.stopScroll();
        int flipperIndex;
        switch (newMode) {
            case 0:
                recyclerView.setAdapter(itemAdapter);
                flipperIndex = 0;
                break;
            case 2:
                MakeupItem currentItem = itemAdapter.getState();
                // Mode 2 has nothing to list without a selected item, so the views are left as
                // they were.
                if (currentItem == null) return;
                customTitle.setText(currentItem.getName(mActivity));
                secondItemAdapter.setItems(currentItem.getSecondItems());
                // Preselects the option returned by the item's getParams().
                secondItemAdapter.setState(currentItem.getParams());
                recyclerView.setAdapter(secondItemAdapter);
                flipperIndex = 1;
                break;
            case 1:
                recyclerView.setAdapter(effectAdapter);
                flipperIndex = 0;
                break;
            default:
                return;
        }
        // Flipper index 1 is used only by mode 2, whose title shows the item name with a back
        // button and no reset button.
        ViewUtil.setGone(resetButton, flipperIndex == 1);
        ViewUtil.setGone(backButton, flipperIndex != 1);
        if (flipperIndex != titleFlipper.getDisplayedChild()) titleFlipper.setDisplayedChild(flipperIndex);
        updateContentPage();
        updateThirdItemPanel();
        updateIntensityBar();
        updatePremiumLock();
    }

    /**
     * Mode 0 gets its saved spot back, except on the first restore after attaching, when the list
     * keeps its initial position. Mode 1 scrolls the selected look to the start, or to index 0
     * when it is missing, because Math.max turns indexOf's -1 into 0. Mode 2 restores nothing.
     */
    private void restoreScroll(boolean firstRestore) {
        if (mode == 0) {
            if (!firstRestore) scrollStore.restoreScroll(recyclerView, mode);
        } else if (mode == 1) {
            MakeupEffectAdapter adapter = effectAdapter;
            MakeupEffect selected = adapter.getState();
            List<MakeupEffect> items = adapter.getItems();
            int index = (selected != null && items != null) ? Math.max(0, items.indexOf(selected)) : 0;
            scrollStore.scrollToIndex(recyclerView, index);
        }
    }

    /**
     * Before the control view exists, only the field is stored. After that, the outgoing mode's
     * scroll is saved (only mode 0 keeps one) before the switch and restored after it, since
     * restoring needs the new adapter in place.
     */
    private void setMode(int newMode) {
        if (recyclerView == null) {
            mode = newMode;
            return;
        }
        if (mode == 0) scrollStore.saveScroll(recyclerView, mode);
        mode = newMode;
        switchMode(mode);
        restoreScroll(false);
    }

    private void addColorPanel() {
        // headerView is filled once, so a second call does not stack another color panel.
        if (headerView.getChildCount() != 0) return;
        colorPanelView = mActivity.getLayoutInflater().inflate(R.layout.custom_makeup_color_layout, null);
        // -2 is WRAP_CONTENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.TOP;
        headerView.addView(colorPanelView, params);
        RecyclerView recyclerView = colorPanelView.findViewById(R.id.recycler_makeup_color);
        int margin = DisplayUtil.dp2px(mActivity, 1.0f);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(margin, false, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(thirdItemAdapter);
    }

    public void setModeFromCode(int mode) {
        // Only START_FOR_LOOK opens looks (mode 1); every other code gives mode 0. Only the field
        // is stored; switchMode is not called.
        int newMode = mode == ActivityFuCamera.START_FOR_LOOK ? 1 : 0;
        if (this.mode != newMode) this.mode = newMode;
    }

    @Override
    public void attachToWindow(FrameLayout frameLayout, boolean isAttachedForReal) {
        super.attachToWindow(frameLayout, isAttachedForReal);
        setMinAndMax(0, 100);
        // An effect left in DataCache under KEY_START_FOR_EFFECT is resolved against the model's
        // list and applied in a runnable posted to the list. Without one, the mode 0 scroll is
        // left as first laid out.
        Object filterData = DataCache.get("KEY_START_FOR_EFFECT", false);
        if (filterData instanceof MakeupEffect) {
            MakeupEffect effect = makeupManager.resolveEffect((MakeupEffect) filterData);
            DataCache.get("KEY_START_FOR_EFFECT", true);
            recyclerView.post(() -> {
                // When the effect's sticker is unavailable and its download state is not 3, the
                // effect is selected at once and the sticker download starts. In the other case,
                // selection hops through the background executor and is posted back to the view's
                // thread.
                if (effect.getSticker() != null && !effect.getSticker().isAvailable() && DownloadHelper.getState(effect.getSticker()) != 3) {
                    makeupManager.selectEffect(effect);
                    DownloadHelper.download(mActivity, effect.getSticker(), null);
                } else
                    BackgroundExecutor.getExecutor().execute(() -> recyclerView.post(() -> makeupManager.selectEffect(effect)));
                // For category 2 the look tab and mode 1 are switched on, and the list scrolls to
                // the effect when the adapter holds it.
                if (effect.getCategory() == 2) {
                    List<MakeupEffect> effects = effectAdapter.getItems();
                    selectGroup.setSelectIndex(1);
                    setMode(1);
                    if (effects != null) {
                        int index = effects.indexOf(effect);
                        if (index >= 0) {
                            recyclerView.scrollToPosition(index);
                        }
                    }
                }
            });
        } else restoreScroll(true);
        recyclerView.post(() -> updateIntensityBar());
    }

    @Override
    public void onProgressChanged(BeautySeekBar seekBar, int progress, boolean callFromTouch) {
        if (callFromTouch) {
            // Touch changes become an intensity from 0 to 1: with the 0 to 100 range set in
            // attachToWindow, progress 40 gives 0.4. Changes made in code are ignored, so
            // setProgress in updateIntensityBar does not feed back into the model.
            float intensity = ((float) progress) / ((float) seekBar.getMax());
            if (mode == 2) makeupManager.setIntensity(itemAdapter.getState(), intensity);
            else makeupManager.setIntensity(null, intensity);
        }
    }

    @Override
    public void onStopTrackingTouch(BeautySeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Reset availability is checked once the drag ends, not on every step.
        updateResetButton();
    }

    @Override
    public boolean canBack() {
        // Back from mode 2 returns to the item list and consumes the press.
        if (mode == 2) {
            setMode(0);
            return false;
        }
        return super.canBack();
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        super.explainTag(theme, tag, view);
        if ("bottomBackground".equals(tag)) view.setBackgroundColor(theme.getBackgroundColor());
        else if ("selectItem".equals(tag)) {
            ((TextView) view).setTextColor(ColorUtil.createSelectedStateList(theme.getTextColor(theme.isDark()), theme.getAccentColor()));
        } else if ("dividerView".equals(tag)) {
            view.setBackgroundColor(theme.getDividerColor(theme.isDark()));
        } else if ("beautyDivider".equals(tag)) {
            view.setBackgroundColor(theme.getDividerColor(theme.isDark()));
        } else if ("resetBtn".equals(tag)) {
            int color = theme.getTextColor(theme.isDark());
            // Disabled reset text keeps the base color with alpha 102 of 255 (40%) on dark themes
            // and 128 (about 50%) on light ones.
            int disableColor = ColorUtils.setAlphaComponent(color, theme.isDark() ? 102 : 128);
            ColorStateList colorStateList = ColorUtil.createEnabledStateList(color, disableColor);
            TextViewCompat.setCompoundDrawableTintList((TextView) view, colorStateList);
            ((TextView) view).setTextColor(colorStateList);
        } else if ("imageView".equals(tag)) {
            int color = theme.getTextColor(theme.isDark());
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
        }
    }

    @Override
    public int[] getTakeButtonLocation() {
        // Width, height, bottom offset and side offset: a 48dp button sitting 8dp above the
        // navigation bar and 16dp from the edge.
        int[] location = new int[4];
        location[0] = DisplayUtil.dp2px(mActivity, 48);
        location[1] = location[0];
        location[2] = DisplayUtil.dp2px(mActivity, 8) + mNavigationHeight;
        location[3] = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 16);
        return location;
    }

    @Override
    protected View createControlView() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.layout_makeup_control, null);
        makeupTab = contentView.findViewById(R.id.beauty_tab_1);
        lookTab = contentView.findViewById(R.id.beauty_tab_2);
        makeupTab.setText(R.string.camera_makeup);
        lookTab.setText(R.string.camera_makeup_look);
        // The lists get their items from the model before switchMode below hands an adapter to the
        // RecyclerView.
        effectAdapter.setItems(makeupManager.getEffectList());
        effectAdapter.setState(makeupManager.getCurrentEffect());
        itemAdapter.setItems(makeupManager.getItemList());
        titleFlipper = contentView.findViewById(R.id.makeup_title_flipper);
        contentFlipper = contentView.findViewById(R.id.makeup_content_flipper);
        selectGroup = contentView.findViewById(R.id.beauty_select_group);
        selectGroup.setSelectIndex(Math.min(mode, 2));
        selectGroup.setOnSingleSelectListener(selectGroupListener);
        recyclerView = contentView.findViewById(R.id.makeup_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // The color panel goes into headerView before switchMode, whose third-level refresh shows
        // or hides it.
        addColorPanel();
        resetButton = contentView.findViewById(R.id.makeup_reset_btn);
        resetButton.setOnClickListener(v -> showRecoverDialog());
        customTitle = contentView.findViewById(R.id.custom_title);
        backButton = contentView.findViewById(R.id.custom_back_btn);
        backButton.setOnClickListener(v -> {
            if (mode == 2) setMode(0);
        });
        contentView.findViewById(R.id.custom_makeup_tips).setOnClickListener(v -> makeupManager.showTips());
        // Applies the stored mode, which may have been set before the views existed.
        switchMode(mode);
        updateResetButton();
        return contentView;
    }

    @Override
    protected void resetSeekBarLayoutPosition() {
        super.resetSeekBarLayoutPosition();
        if (mRootView == null) return;
        // Posted so the surface and layout sizes are already measured when padding is worked out.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (colorPanelView != null) {
                    int paddingTop = DisplayUtil.dp2px(mActivity, 46);
                    if (mActivity instanceof ActivityFuCamera) {
                        ActivityFuCamera activity = (ActivityFuCamera) mActivity;
                        View surfaceView = activity.getCameraSurfaceView();
                        if (surfaceView != null) {
                            int surfaceViewTop = surfaceView.getTop();
                            int topLayoutHeight = activity.getTopLayout().getHeight();
                            // The top padding is max(surface top, top bar height) plus 46dp. A gap
                            // above the expanded view wider than 6/5 of the screen width also adds
                            // its excess: width 1080 gives a limit of 1296, so a gap of 1500 adds
                            // 204 px.
                            int emptySpace = getExpendedView().getTop() - Math.max(surfaceViewTop, topLayoutHeight);
                            if (emptySpace < (App.screenWidth * 6 / 5)) {
                                colorPanelView.setPadding(colorPanelView.getPaddingStart(), Math.max(surfaceViewTop, topLayoutHeight) + paddingTop,
                                        colorPanelView.getPaddingEnd(), 0);
                            } else {
                                colorPanelView.setPadding(colorPanelView.getPaddingStart(), Math.max(surfaceViewTop, topLayoutHeight) + paddingTop + emptySpace - (App.screenWidth * 6 / 5),
                                        colorPanelView.getPaddingEnd(), 0);
                            }
                            colorPanelView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // With no camera surface the panel is bottom-padded instead: 46dp, or 8dp plus
                    // a fixed 200dp height when height divided by width is at most 1.8.
                    float screenRatio = (float) App.screenHeight / (float) App.screenWidth;
                    int paddingBottom = paddingTop;
                    if (screenRatio <= 18 / 10f) {
                        paddingBottom = DisplayUtil.dp2px(mActivity, 8);
                        ViewGroup.LayoutParams params = colorPanelView.getLayoutParams();
                        params.height = DisplayUtil.dp2px(mActivity, 200);
                        colorPanelView.setLayoutParams(params);
                    }
                    colorPanelView.setPadding(colorPanelView.getPaddingStart(), 0, colorPanelView.getPaddingEnd(), paddingBottom);
                    colorPanelView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        // Registration for the subscriber methods below is paired with the unregister in
        // onActivityDestroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        super.onActivityDestroyed();
    }

    @event.Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        // Billing changes refresh the banner only once its layout exists.
        if (vipBannerLayout != null) updatePremiumLock();
    }

    @event.Subscribe
    public void onMakeupEffectItemChanged(MakeupEffectItemEvent event) {
        // A look change can alter every item's state, so the item list is redrawn as well before
        // the look selection and all panels are refreshed.
        if (mRootView != null) {
            effectAdapter.setState(makeupManager.getCurrentEffect());
            itemAdapter.notifyStateChanged();
            updateContentPage();
            updateThirdItemPanel();
            updateIntensityBar();
            updateResetButton();
            updatePremiumLock();
        }
    }

    @event.Subscribe
    public void onMakeupModuleChanged(MakeupModuleEvent event) {
        if (mRootView != null) {
            effectAdapter.setState(makeupManager.getCurrentEffect());
            updateContentPage();
            updateThirdItemPanel();
            updateIntensityBar();
            updateResetButton();
            updatePremiumLock();
        }
    }

    @event.Subscribe
    public void onMakeupSecondItemChanged(MakeupSecondItemEvent event) {
        // The option carried by the event becomes the selection first, because the lists and
        // panels redrawn next read it.
        if (mRootView != null) {
            secondItemAdapter.setState(event.getItem());
            resetAdapters();
            updateThirdItemPanel();
            updateIntensityBar();
            updateResetButton();
            updatePremiumLock();
        }
    }

    @event.Subscribe
    public void onMakeupThirdItemChanged(MakeupThirdItemEvent event) {
        // Color changes only redraw the lists.
        if (mRootView != null) resetAdapters();
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        effectAdapter.setTheme(mTheme);
        itemAdapter.setTheme(mTheme);
        secondItemAdapter.setTheme(mTheme);
        thirdItemAdapter.setTheme(mTheme);
    }

    @Override
    public void reset() {
        // Only the item list is redrawn; the model is not touched.
        itemAdapter.notifyStateChanged();
    }

    @Override
    public void updateStrings() {
        // Texts are reset only once the views exist. The custom title follows the selected item,
        // and each adapter rebinds its labels.
        if (mRootView != null) {
            resetButton.setText(R.string.reset);
            ((TextView) mRootView.findViewById(R.id.makeup_tips)).setText(R.string.makeup_tips);
            ((TextView) mRootView.findViewById(R.id.cancel_makeup_tips)).setText(R.string.cancel_makeup_tips);
            makeupTab.setText(R.string.camera_makeup);
            lookTab.setText(R.string.camera_makeup_look);
            MakeupItem item = itemAdapter.getState();
            if (item != null) customTitle.setText(item.getName(mActivity));
            effectAdapter.notifyLanguageChanged();
            itemAdapter.notifyLanguageChanged();
            secondItemAdapter.notifyLanguageChanged();
            thirdItemAdapter.notifyLanguageChanged();
        }
    }
}
