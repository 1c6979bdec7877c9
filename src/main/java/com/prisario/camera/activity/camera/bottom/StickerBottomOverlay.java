/*
 * Bottom panel for choosing stickers, made of a ViewPager2 of sticker groups with a tab strip, a
 * clear button and a VIP banner. Building the root view starts an asynchronous load, and its
 * result is applied on the main thread no sooner than 300 ms after the view was built. The first
 * application also jumps to the requested category and starts any pending sticker download.
 * Selection goes through the shared StickerModel, and event bus handlers, registered on activity
 * creation and dropped on destruction, refresh the banner, clear button, tabs and group contents.
 */
package com.prisario.camera.activity.camera.bottom;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.beauty.FaceUnityHelper;
import app.beauty.StickerLists;
import app.effect.EffectGroup;
import app.settings.DebugFlags;

import app.settings.AppSettings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prisario.camera.activity.ActivityBillingPurchase;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.adapter.EffectGroupAdapter;
import com.prisario.camera.model.download.DownloadEvent;
import com.prisario.camera.model.download.DownloadHelper;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.face.entity.StickerItem;
import com.lb.library.ViewUtil;
import com.lb.library.ScreenUtil;
import com.lb.library.DisplayUtil;
import com.lb.library.ColorUtil;
import com.lb.library.DataCache;
import com.lb.library.ClickUtil;
import com.lb.library.ListUtil;
import com.lb.library.AppHolder;

import java.util.List;

import session.StickerManager;
import session.StickerModel;

import photo.cameraselfie.sweet.camera.R;

import sticker.config.StickerLoader;
import sticker.config.StickerParseResult;

import ads.settings.StickerGroupListChangedEvent;
import app.support.BillingStateEvent;
import event.SegmentStickersChangedEvent;
import event.StickerChangedEvent;

import event.EventBus;

import event.Subscribe;

import theme.ThemeStyle;

public class StickerBottomOverlay extends BaseBottomOverlay {
    /**
     * Runs delayed sticker applications on the main thread; it is cleared on each new load result
     * and on destroy, so only the latest result is applied.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TabLayout tabLayout;

    // 加载贴纸完成后要展示的分类
    private String selectedCategory = "none";

    private View noneButton;
    private View expandedView;
    private View vipBanner;
    /**
     * -1 when mDataForPage is 0, otherwise the stored setting; it is passed to
     * StickerLoader.loadStickers.
     */
    private final int initialPage;
    private ViewPager2 pager;
    /**
     * True while a pager scroll that began with a user drag is in progress; the tab listener uses
     * it to choose smooth scrolling.
     */
    private boolean dragging;
    private TabLayoutMediator mediator;

    private final StickerModel stickerController;
    private final EffectGroupAdapter stickerAdapter;

    /**
     * Sticker handed in through DataCache whose download state was not 3 at attach; the first
     * applyStickers consumes it.
     */
    private StickerItem pendingSticker;
    /**
     * elapsedRealtime when the root view was built, the reference point for the 300 ms minimum
     * delay in loadStickers.
     */
    private long lastShowTime;

    public StickerBottomOverlay(BaseActivity activity, CameraBottomManager manager, TakenButton takenButton) {
        super(activity, manager, takenButton);
        initialPage = mDataForPage == 0 ? -1 : AppSettings.getInstance().getInt("resize1", 0);
        stickerController = FaceUnityHelper.getInstance().getStickerModel(mDataForPage);
        // Taps are throttled by ClickUtil.isValidClick.
        stickerAdapter = new EffectGroupAdapter(mActivity, stickerController, (item, view, position) -> {
            if (ClickUtil.isValidClick()) {
                stickerController.select((StickerItem) item, true);
            }
        });
    }

    /**
     * Does nothing until createRootView has found the banner.
     */
    private void updateVipBanner() {
        if (vipBanner != null) {
            // Hidden for VIP users (debugEnabled false) and for a free selection.
            boolean hideBanner = !DebugFlags.debugEnabled || stickerController.getSelected().isFree();
            ViewUtil.setVisible(vipBanner, !hideBanner);
        }
    }

    /**
     * Results with a status other than 1 are dropped. Example: a result that arrives 120 ms after
     * the view was built waits the remaining 180 ms, while one at 400 ms gives max(0, -100) = 0
     * and is applied at once.
     */
    private void loadStickers(final boolean firstLaunch) {
        StickerLoader.loadStickers(mActivity, initialPage, result -> {
            if (result.getStatus() != 1) return;

            final List groups = ((StickerParseResult) result.getData()).getStickers();
            // Drops any apply still waiting from an earlier result, so two results cannot both
            // land.
            handler.removeCallbacksAndMessages(null);
            long shownTimeout = 300;
            long delay = Math.max(0, shownTimeout - (SystemClock.elapsedRealtime() - lastShowTime));
            if (delay > 0) {
                handler.postDelayed(() -> applyStickers(firstLaunch, groups), delay);
            } else {
                applyStickers(firstLaunch, groups);
            }
        });
    }

    /**
     * firstLaunch is true only for the load started by createRootView; reloads from group-list
     * events pass false, so they neither touch pendingSticker nor move the pager.
     */
    private void applyStickers(boolean firstLaunch, List groups) {
        if (firstLaunch && pendingSticker != null) {
            stickerController.setOperatingSticker(pendingSticker);
            DownloadHelper.download(mActivity, pendingSticker, null);
            // Cleared so the download is started once.
            pendingSticker = null;
        }
        stickerAdapter.setGroups(groups);
        updateStrings();
        if (firstLaunch) {
            int tabIndex = StickerLists.indexOfSticker(groups, selectedCategory);
            // Posted so the jump runs after the pager has taken the new groups; false means no
            // scroll animation.
            pager.post(() -> pager.setCurrentItem(tabIndex, false));
        } else {
            updateNoneButton();
        }
    }

    /**
     * The clear button is disabled while the current selection is the none sticker.
     */
    private void updateNoneButton() {
        if (noneButton != null) {
            StickerItem style = stickerController.getSelected();
            noneButton.setEnabled(!style.isNone());
        }
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_STICKER;
    }

    /**
     * Only a StickerItem stored under KEY_START_FOR_EFFECT is handled. In state 3 it is selected
     * in a post to the parent; in any other state it waits in pendingSticker for applyStickers.
     */
    @Override
    public void attachToWindow(FrameLayout parent, boolean withAnimation) {
        super.attachToWindow(parent, withAnimation);
        Object value = DataCache.get("KEY_START_FOR_EFFECT", false);
        if (value instanceof StickerItem) {
            StickerItem item = (StickerItem) value;
            DataCache.get("KEY_START_FOR_EFFECT", true);
            if (DownloadHelper.getState(item) == 3) {
                parent.post(() -> stickerController.select(item, false));
            } else {
                pendingSticker = item;
            }
        }
    }

    @Override
    protected View createRootView() {
        View rootView = mActivity.getLayoutInflater().inflate(R.layout.layout_sticker_control, null);

        // VIP 横幅
        vipBanner = rootView.findViewById(R.id.vip_banner_layout);
        vipBanner.setOnClickListener(v -> ActivityBillingPurchase.open(mActivity));

        expandedView = rootView.findViewById(R.id.sticker_layout);

        View stickerContainer = rootView.findViewById(R.id.sticker_container);
        ViewGroup.LayoutParams lp = stickerContainer.getLayoutParams();
        // Example: a 2000 px screen with an 80 px status bar gives (2000 - 80) * 0.6 = 1152 px.
        lp.height = (int) ((ScreenUtil.getScreenHeight(mActivity) - ScreenUtil.getStatusBarHeight(mActivity)) * 0.6F);
        stickerContainer.setLayoutParams(lp);
        pager = rootView.findViewById(R.id.effect_view_pager);
        pager.setAdapter(stickerAdapter);
        // dragging is set only on a transition out of idle, so the settling after a drag keeps it
        // true, and it resets at idle; a scroll started by code therefore leaves it false.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int previousState = ViewPager2.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (previousState == ViewPager2.SCROLL_STATE_IDLE) {
                    dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    dragging = false;
                }
                previousState = state;
            }
        });

        tabLayout = rootView.findViewById(R.id.effect_tab_layout);

        noneButton = rootView.findViewById(R.id.effect_none);
        noneButton.setOnClickListener(v -> stickerController.clearSelection());
        // Without a take button, its placeholder space is removed from the layout.
        if (mTakeButton == null) {
            rootView.findViewById(R.id.take_button_space).setVisibility(View.GONE);
        }
        // Must be set before loadStickers, so the delay is measured from this moment.
        lastShowTime = SystemClock.elapsedRealtime();
        updateVipBanner();
        loadStickers(true);
        return rootView;
    }

    /**
     * Maps each theme tag in the layout to a color or background; tags not listed here get only
     * the superclass handling.
     */
    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        super.explainTag(theme, tag, view);
        if ("bottomBackground".equals(tag)) {
            view.setBackgroundColor(theme.getBackgroundColor());
        } else if ("effectNoneView".equals(tag)) {
            // Enabled shows opaque white (-1) and disabled shows translucent white.
            ColorStateList tintList = ColorUtil.createEnabledStateList(-1, 0x4FFFFFFF);
            ImageViewCompat.setImageTintList((ImageView) view, tintList);
        } else if ("effectTabLayout".equals(tag)) {
            ColorStateList tintList = ColorUtil.createSelectedStateList(-1, theme.getAccentColor());
            TabLayout tabLayout = (TabLayout) view;
            tabLayout.setTabIconTint(tintList);
            tabLayout.setTabTextColors(-1, theme.getAccentColor());
        } else if ("expandedBackground".equals(tag)) {
            ViewUtil.setBackground(view, theme.getExpandedBackground(getOverlayType()));
        } else if ("dividerView".equals(tag)) {
            view.setBackgroundColor(0x1AFFFFFF);
        } else if ("textView".equals(tag)) {
            boolean lightList = theme.isDark();
            int baseColor = theme.getTextColor(lightList);
            // Example: on a dark theme the disabled text is baseColor at alpha 102 of 255;
            // otherwise it is at 128.
            int secondaryColor = ColorUtils.setAlphaComponent(baseColor, lightList ? 102 : 128);
            ((TextView) view).setTextColor(ColorUtil.createEnabledStateList(baseColor, secondaryColor));
        } else if ("vipBannerBackground".equals(tag)) {
            view.setBackground(theme.getRoundBackground(getOverlayType(), DisplayUtil.dp2px(mActivity, 6.0F)));
        } else if ("vipText".equals(tag)) {
            int bright = theme.getTextColor(true);
            ((TextView) view).setTextColor(bright);
        } else if ("vipArrow".equals(tag)) {
            int bright = theme.getTextColor(true);
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(ColorUtils.setAlphaComponent(bright, 128)));
        }
    }

    @Override
    protected View getExpendedView() {
        return expandedView;
    }

    /**
     * Four pixel values: 48 dp for the first two, 8 dp plus the navigation height for the third
     * and 16 dp for the fourth.
     */
    @Override
    public int[] getTakeButtonLocation() {
        int[] location = new int[4];
        location[0] = location[1] = DisplayUtil.dp2px(mActivity, 48.0F);
        location[2] = DisplayUtil.dp2px(mActivity, 8.0F) + mNavigationHeight;
        location[3] = DisplayUtil.dp2px(AppHolder.getInstance().getApplication(), 16.0F);
        return location;
    }

    /**
     * CameraBottomManager.dispatchActivityCreated reaches every overlay, so events arrive even
     * while this panel is not shown.
     */
    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        EventBus.getInstance().register(this);
    }


    @Override
    public void onActivityDestroyed() {
        // Stops event delivery, any running load and any delayed apply once the activity is
        // destroyed.
        super.onActivityDestroyed();
        EventBus.getInstance().unregister(this);
        StickerLoader.cancelLoading(mActivity);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        updateVipBanner();
    }

    /**
     * Only the group keyed Custom is refreshed, with the manager's stickers, and only its page is
     * rebound; nothing happens when that group is absent.
     */
    @Subscribe
    public void onSegmentStickersChanged(SegmentStickersChangedEvent event) {
        List groups = stickerAdapter.getGroups();
        int index = ListUtil.indexOf(groups, item -> "Custom".equals(((EffectGroup) item).getKey()));
        if (index != -1) {
            StickerManager manager = FaceUnityHelper.getInstance().getStickerManager();
            ((EffectGroup) groups.get(index)).setItems(manager.getStickers(true));
            stickerAdapter.notifyItemChanged(index);
        }
    }

    @Subscribe
    public void onStickerGroupListChanged(StickerGroupListChangedEvent event) {
        if (event.isEnabled() && stickerAdapter != null) {
            // Reloads with firstLaunch false, which keeps the current tab.
            loadStickers(false);
        }
    }

    @Subscribe
    public void onStickerItemChanged(StickerChangedEvent event) {
        updateNoneButton();
        stickerAdapter.refreshBorders();
        StickerItem style = stickerController.getSelected();
        mActivity.showDescription(style.getDescription(mActivity));
        updateVipBanner();
    }

    @Subscribe
    public void onStickerItemDownloaded(DownloadEvent event) {
        // A successful download is inserted into the first group, and page 0 is rebound only when
        // the insert reports a change.
        if (event.isSuccess() && stickerAdapter != null) {
            if (StickerLists.insertStickerIntoFirst(stickerAdapter.getGroups(), event.getItem())) {
                stickerAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Rebuilds the tabs from the adapter's groups; does nothing until createRootView has set
     * tabLayout.
     */
    @Override
    public void updateStrings() {
        if (tabLayout != null) {
            updateNoneButton();
            stickerAdapter.notifyDataSetChanged();
            // autoRefresh is false, so tabs do not follow adapter changes on their own. Each call
            // detaches the previous mediator and builds a new one to recreate them.
            if (mediator != null) {
                mediator.detach();
            }
            mediator = new TabLayoutMediator(tabLayout, pager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    AppCompatTextView textView = new AppCompatTextView(mActivity);
                    textView.setTextSize(14F);
                    textView.setTextColor(ColorUtil.createSelectedStateList(-1, mActivity.getResources().getColor(R.color.color_theme)));
                    tab.setCustomView(textView);
                    textView.setText(stickerAdapter.getPageTitle(position));
                    Drawable icon = ((EffectGroup) stickerAdapter.getGroups().get(position)).getIcon(mActivity);
                    if (icon != null) {
                        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(mActivity, 2.0F));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        int size = DisplayUtil.dp2px(mActivity, 18.0F);
                        icon.setBounds(0, 0, size, size);
                        textView.setCompoundDrawablesRelative(icon, null, null, null);
                    }
                }
            });
            mediator.attach();
            // attach() registers its own tab-selected listener, and clearing all listeners drops
            // it, so the listener added next is what moves the pager, smoothly only while the user
            // drags.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pager.setCurrentItem(tab.getPosition(), dragging);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Posted so the indicator is positioned on the selected tab after the rebuilt tabs are
            // laid out.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setScrollPosition(tabLayout.getSelectedTabPosition(), 0, false);
                }
            });
        }
    }

    /**
     * Read only when the first load is applied, where StickerLists.indexOfSticker turns it into
     * the starting tab.
     */
    public void setSelectedCategory(String categoryKey) {
        selectedCategory = categoryKey;
    }
}
