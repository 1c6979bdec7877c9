/*
 * Runs a two-tab bottom panel that picks a camera effect and sets its strength. filterAdapter and
 * beautyAdapter list groups 0 and 1 of one shared FilterModel, and the tabs swap which of them
 * sits in the single horizontal RecyclerView. Item clicks change the model's selected effect, and
 * user drags on the seek bar write the current item's progress back to the model.
 * FilterChangedEvent arrives through the EventBus, which is registered from onActivityCreated to
 * onActivityDestroyed, and moves the current adapter's state and the seek bar to match.
 * recyclerView is assigned only in createControlView, so code that touches it depends on that
 * having run.
 */
package com.prisario.camera.activity.camera.bottom;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beauty.FaceUnityHelper;
import app.effect.EffectItem;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.adapter.FilterAdapter;
import com.prisario.camera.model.ui.SingleSelectGroup;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.seekbar.BeautySeekBar;
import com.lb.library.AppHolder;
import com.lb.library.DisplayUtil;
import com.lb.library.ColorUtil;
import com.lb.library.DataCache;

import java.util.List;

import session.FilterModel;

import events.FilterChangedEvent;

import photo.cameraselfie.sweet.camera.R;

import listener.ItemClickListener;

import theme.ThemeStyle;

import event.EventBus;

import event.Subscribe;

public class FilterBeautyPanel extends SeekBarBottomOverlay {

    protected RecyclerView recyclerView;
    private final FilterModel filterModel; // 模型
    private final LayoutInflater inflater;
    protected FilterAdapter filterAdapter;
    protected FilterAdapter beautyAdapter;
    /**
     * The adapter now set on recyclerView; it starts as filterAdapter, so tab 0 shows first, and
     * the seek bar and event handling read only this adapter.
     */
    private FilterAdapter currentAdapter;
    private TextView filterTab;
    private TextView beautyTab;

    public FilterBeautyPanel(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
        filterModel = FaceUnityHelper.getInstance().getFilterModel(mDataForPage);
        inflater = activity.getLayoutInflater();
        // Field initializers run before this constructor body, so adapterListener is already set
        // when both adapters receive it.
        filterAdapter = new FilterAdapter(inflater, 2, adapterListener);
        beautyAdapter = new FilterAdapter(inflater, 2, adapterListener);
        currentAdapter = filterAdapter;

    }

    @Override
    public void attachToWindow(FrameLayout parent, boolean animated) {
        super.attachToWindow(parent, animated);

        // Looks for a pending EffectItem under KEY_START_FOR_EFFECT; null or any other value skips
        // the preselection.
        Object object = DataCache.get("KEY_START_FOR_EFFECT", false);
        if (object instanceof EffectItem) {
            EffectItem effectItem = (EffectItem) object;
            DataCache.get("KEY_START_FOR_EFFECT", true);
            // Posted so it runs after the pending layout pass. The index is searched only in
            // filterAdapter's items, so an effect from the beauty list is selected in the model
            // but not scrolled to.
            recyclerView.post(() -> {
                filterModel.setSelectedFilter(effectItem);
                List<EffectItem> items = filterAdapter.getItems();
                if (items != null) {
                    int index = items.indexOf(effectItem);
                    if (index >= 0) {
                        recyclerView.scrollToPosition(index);
                    }
                }
            });
        }

        refreshAdjustState();
    }

    private final SingleSelectGroup.OnSingleSelectListener selectListener = new SingleSelectGroup.OnSingleSelectListener() {
        @Override
        public boolean onPreSelect(ViewGroup singleSelectGroup, View newItem, int position) {
            return false;
        }

        @Override
        public void onSingleSelect(ViewGroup singleSelectGroup, View selectedItem, int position) {
            // Position 0 maps to filterAdapter and every other position to beautyAdapter.
            FilterAdapter nextAdapter = position == 0 ? filterAdapter : beautyAdapter;
            // Tapping the tab that is already active changes nothing.
            if (currentAdapter != nextAdapter) {
                currentAdapter.detach(recyclerView);
                currentAdapter = nextAdapter;
                recyclerView.setAdapter(nextAdapter);
                nextAdapter.attach(recyclerView);

                // The model's selection may come from the other list. The new adapter takes it as
                // its state, and refreshAdjustState then shows or hides the seek bar for it.
                currentAdapter.setState(filterModel.getSelectedFilter());
                refreshAdjustState();
            }
        }
    };

    private final ItemClickListener adapterListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object o, View itemView, int position) {
            EffectItem effectItem = (EffectItem) o;
            // Clicking the item that is already selected toggles back to the model's default
            // filter. Only the model is changed here, not the adapter state.
            if (effectItem.equals(filterModel.getSelectedFilter())) {
                filterModel.setSelectedFilter(filterModel.getDefaultFilter());
            } else {
                filterModel.setSelectedFilter(effectItem);
            }

        }
    };

    @Override
    public void onProgressChanged(BeautySeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags write to the model, so setProgress calls from refreshAdjustState do not
        // feed back into it.
        if (fromUser) {
            EffectItem item = (EffectItem) currentAdapter.getState();
            if (item != null) {
                // The strength is stored under the item's key as the seek bar's float value.
                filterModel.setFilterProgress(item.getKey(), seekBar.getProgressF());
                currentAdapter.notifyStateChanged();
            }
        }
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        super.explainTag(theme, tag, view);
        if ("bottomBackground".equals(tag)) {
            view.setBackgroundColor(theme.getBackgroundColor());
        } else if ("recoverView".equals(tag)) {
            // The alpha is 102 (about 40%) when theme.isDark() is true and 128 (about 50%)
            // otherwise; the same enabled-state list tints both the text and its compound
            // drawables.
            boolean whiteTheme = theme.isDark();
            int themeColor = theme.getAccentColor();
            int alphaColor = androidx.core.graphics.ColorUtils.setAlphaComponent(themeColor, whiteTheme ? 102 : 128);
            AppCompatTextView textView = (AppCompatTextView) view;
            TextViewCompat.setCompoundDrawableTintList(textView, ColorUtil.createEnabledStateList(themeColor, alphaColor));
            textView.setTextColor(ColorUtil.createEnabledStateList(themeColor, alphaColor));
        } else if ("icon".equals(tag)) {
            int color = theme.getAccentColor();
            ImageViewCompat.setImageTintList((AppCompatImageView) view, ColorStateList.valueOf(color));
        } else if ("selectItem".equals(tag)) {
            TextView textView = (TextView) view;
            textView.setTextColor(ColorUtil.createSelectedStateList(theme.getAccentColor(), theme.getTextColor()));
        }
    }


    @Override
    public int[] getTakeButtonLocation() {
        // Four entries in the order TakenButtonAnimator reads them: width, height, bottom margin,
        // icon size. At a density of 2 this gives about 96, 96, 16 plus mNavigationHeight, and 32
        // pixels.
        int[] location = new int[4];
        location[1] = location[0] = DisplayUtil.dp2px(mActivity, 48f);
        location[2] = DisplayUtil.dp2px(mActivity, 8f) + mNavigationHeight;
        location[3] = DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 16f);
        return location;
    }

    @Override
    protected View createControlView() {
        View rootView = inflater.inflate(R.layout.layout_filter_control, null);
        filterTab = rootView.findViewById(R.id.filter_tab_1);
        beautyTab = rootView.findViewById(R.id.filter_tab_2);
        filterTab.setText(R.string.camera_filter);
        beautyTab.setText(R.string.beauty_radio_face_makeup);
        SingleSelectGroup group = rootView.findViewById(R.id.filter_select_group);
        // The tab index follows currentAdapter, so a recreated view reopens on the tab that was
        // last active.
        group.setSelectIndex(currentAdapter == filterAdapter ? 0 : 1);
        group.setOnSingleSelectListener(selectListener);
        recyclerView = rootView.findViewById(R.id.filter_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        // Group 0 feeds the filter tab and group 1 the beauty tab.
        filterAdapter.setItems(filterModel.getFilters(0));
        beautyAdapter.setItems(filterModel.getFilters(1));
        recyclerView.setAdapter(currentAdapter);
        currentAdapter.setState(filterModel.getSelectedFilter());
        if (mTakeButton == null) {
            rootView.findViewById(R.id.take_button_space).setVisibility(View.GONE);
        }
        // Calls the event handler directly so the adapter state matches the model at once. The
        // seek bar is refreshed only if the panel is already attached.
        onFuFilterChanged(new FilterChangedEvent(filterModel.getSelectedFilter()));
        return rootView;
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onFuFilterChanged(FilterChangedEvent event) {
        // Events are dropped while the activity's decor view is not visible.
        if (mActivity.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            // Only the visible adapter is updated; the other adapter is brought up to date in
            // onSingleSelect when its tab is chosen.
            currentAdapter.setState(event.getFilter());
            if (isAttached()) {
                refreshAdjustState();
            }
        }
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_FILTER;
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        filterAdapter.setTheme(mTheme);
        beautyAdapter.setTheme(mTheme);
    }

    @Override
    public void reset() {
        // Only filterAdapter's state goes back to the default; the model and beautyAdapter are
        // left unchanged.
        filterAdapter.setState(filterModel.getDefaultFilter());
    }

    protected void refreshAdjustState() {
        EffectItem effectItem = (EffectItem) currentAdapter.getState();
        // The seek bar appears only for a non-null item that is not the origin effect. Its range
        // is then fixed at 0 to 100, with the item's preset value and stored progress.
        boolean value = effectItem != null && !effectItem.isOrigin();
        setSeekBarShown(value);
        if (value) {
            setMinAndMax(0, 100);
            setPresetValue(effectItem.getPresetValue());
            setProgress(effectItem.getProgress());
        }

    }

    @Override
    public void updateStrings() {
        // mRootView is still null before createControlView has run, and so are the tab views,
        // which is why the whole update is skipped then.
        if (mRootView != null) {
            currentAdapter.notifyLanguageChanged();
            filterTab.setText(R.string.camera_filter);
            beautyTab.setText(R.string.beauty_radio_face_makeup);
        }
    }
}
