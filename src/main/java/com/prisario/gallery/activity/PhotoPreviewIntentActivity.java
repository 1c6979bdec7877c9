/*
 * Shows the image behind an incoming intent's data URI in a swipeable full-screen pager, together
 * with the other images of its bucket. bindView wires the views and then calls initData, which
 * hands this activity to a background executor as a Runnable. run() resolves the URI, builds the
 * list and the start index, and posts onLoadEnded to the UI thread to fill mImageList and attach
 * the pager adapter. After that, touches restart a five-second timer that hides the bars, the
 * bottom bar and popup menus act on the page returned by parseCurrentImageEntity, and media-change
 * events redraw the pages or drop one.
 */
package com.prisario.gallery.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.prisario.gallery.adapter.PhotoPreviewAdapter;
import com.prisario.gallery.base.BasePreviewActivity;
import com.prisario.gallery.entity.GroupEntity;
import com.prisario.gallery.entity.ImageEntity;
import com.lb.library.ClickUtil;
import com.prisario.gallery.util.GallerySettings;
import com.prisario.gallery.util.GalleryUtil;
import com.prisario.gallery.util.ImageOperationUtil;
import com.prisario.gallery.util.TimeUtil;
import com.prisario.gallery.view.dragview.SlideUpLayout;
import com.lb.library.AndroidUtil;
import com.lb.library.NavigationBarUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.ToastUtil;

import media.MediaQuery;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

import menu.BaseTitleMenu;
import menu.PopupItem;
import menu.PopupItems;
import menu.RotatePopupMenu;
import menu.MainPopupMenu;

import gallery.GalleryManager;
import helper.ActivityNavigator;
import event.Subscribe;
import event.MediaChangedEvent;
import executor.BackgroundExecutor;

public class PhotoPreviewIntentActivity extends BasePreviewActivity implements BaseTitleMenu.OnMenuItemClickListener, Runnable {
    private ViewPager2 mViewPager;
    private PhotoPreviewAdapter mAdapter;
    private ViewGroup mActionBarLayout;
    private ViewGroup mBottomBarLayout;
    private ViewGroup mInfoLayout;
    private final ArrayList<ImageEntity> mImageList = new ArrayList<>();
    private TextView mTime;
    private TextView mAddr;
    /**
     * Written first by run() on the background thread before the UI post, then kept in step by the
     * page callback, and re-clamped as a side effect of parseCurrentImageEntity.
     */
    private int mCurrentPosition = 0;
    /**
     * Intent URI stored by initData and read by run() on the executor thread.
     */
    private Uri data;
    /**
     * Holds the last popup shown, main or rotate, so that a touch-down or the back key can dismiss
     * it first.
     */
    private BaseTitleMenu baseTitleMenu;
    private final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            // changeViewShowHide toggles, so this check makes the timer only ever hide the bars
            // and never bring hidden ones back.
            if (mActionBarLayout.getVisibility() == View.VISIBLE) {
                changeViewShowHide();
            }
        }
    };

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        NavigationBarUtil.setTranslucent(this, false);
        ActivityNavigator.handleIntent(getIntent());
        findViewById(R.id.imagePager_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onStartClick(v);
            }
        });
        findViewById(R.id.app_wall_layout).setVisibility(View.GONE);
        findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onStartClick(v);
            }
        });
        mViewPager = findViewById(R.id.preview_view_pager);
        // Swiping the page away finishes the activity, and swiping up opens details only when the
        // current entity has a non-empty source URI.
        SlideUpLayout slideUpLayout = findViewById(R.id.preview_slide_up_layout);
        slideUpLayout.setSlideUpListener(new SlideUpLayout.SlideUpListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onOpenDetail() {
                ImageEntity imageEntity = parseCurrentImageEntity();
                if (!TextUtils.isEmpty(imageEntity.getSourceUri())) {
                    DetailPreviewActivity.openDetailActivity(PhotoPreviewIntentActivity.this, imageEntity);
                }
            }
        });
        mActionBarLayout = findViewById(R.id.preview_top_layout);
        mBottomBarLayout = findViewById(R.id.bottombar_layout);
        mInfoLayout = findViewById(R.id.preview_info);
        mTime = findViewById(R.id.preview_time);
        // Date and address views are switched to visible only when the matching setting is on;
        // otherwise they keep the visibility the layout gives them.
        if (GallerySettings.getInstance().isShowDate()) {
            mTime.setVisibility(View.VISIBLE);
        }
        mAddr = findViewById(R.id.preview_addr);
        if (GallerySettings.getInstance().isShowAddress()) {
            mAddr.setVisibility(View.VISIBLE);
        }
        // Runs last because the load result is applied to the pager and bar views looked up above.
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a popup is open, a touch-down only closes it and is consumed, so the tap does not
        // also reach the pager.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN && baseTitleMenu != null && baseTitleMenu.isShowing()) {
            baseTitleMenu.onDismiss();
            return true;
        }
        startHideViewRunnable();
        // An exception thrown while dispatching the event is printed and the event is reported as
        // unhandled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 延时隐藏控件
    private void startHideViewRunnable() {
        // Removing before posting keeps at most one pending hide, so the bars disappear 5000 ms
        // after the latest touch, not the first.
        mActionBarLayout.removeCallbacks(hideViewRunnable);
        mActionBarLayout.postDelayed(hideViewRunnable, 5 * 1000);
    }

    // 改变当前页面底下的信息
    private void changePageShowInfo() {
        // Before the load finishes the list is empty, and parseCurrentImageEntity could not return
        // an entry.
        if (mImageList.size() == 0 || mCurrentPosition <= -1) {
            return;
        }
        ImageEntity entity = parseCurrentImageEntity();
        if (entity.getDateTaken() != 0) {
            mTime.setText(TimeUtil.formatDate(entity.getDateTaken()));
        } else {
            mTime.setText("");
        }
        if (!TextUtils.isEmpty(entity.getLocationName())) {
            mAddr.setText(entity.getLocationName());
        } else if (!TextUtils.isEmpty(entity.getAddress()) && !"unknow_address".equals(entity.getAddress())) {
            mAddr.setText(entity.getAddress());
        } else {
            mAddr.setText("");
        }
        // A rotatable photo shows rotate and hides crop; a non-rotatable still image hides rotate
        // and shows crop; a non-rotatable video hides both.
        mBottomBarLayout.findViewById(R.id.imagePager_rotate).setVisibility(entity.isRotatable() ? View.VISIBLE : View.GONE);
        mBottomBarLayout.findViewById(R.id.preview_cut).setVisibility(entity.isRotatable() || entity.isVideo() ? View.GONE : View.VISIBLE);
    }

    public void changeViewShowHide() {
        // Bars are shown only if they are hidden and the list is operable; in every other case the
        // hide branch runs, so for a non-operable list the bars stay hidden and the info layout
        // stays up.
        if (mActionBarLayout.getVisibility() != View.VISIBLE && checkImageCanOperation()) {
            mActionBarLayout.setVisibility(View.VISIBLE);
            mBottomBarLayout.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            startHideViewRunnable();
            showStatusBar();
            return;
        }
        mActionBarLayout.setVisibility(View.GONE);
        mBottomBarLayout.setVisibility(View.GONE);
        mInfoLayout.setVisibility(View.VISIBLE);
        hideStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    // 初始化数据
    private void initData() {
        // Without a URI nothing can be loaded, so the user gets a toast and the activity ends
        // before any background work is queued.
        data = getIntent().getData();
        if (null == data) {
            ToastUtil.show(this, R.string.open_failed);
            AndroidUtil.end(this);
            return;
        }
        BackgroundExecutor.getExecutor().execute(this);
    }

    /**
     * Matches by path equality and falls back to index 0 when the path is absent.
     */
    private int findCurrentIndex(ImageEntity currentEntity, List<ImageEntity> imageEntityList) {
        for (int i = 0; i < imageEntityList.size(); i++) {
            if (imageEntityList.get(i).getPath().equals(currentEntity.getPath())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the first entry is examined: a bucket id of 0 there marks a list that blocks the
     * bottom-bar actions, the auto-shown bars and the detail and more buttons.
     */
    private boolean checkImageCanOperation() {
        return mImageList != null && mImageList.size() != 0 && mImageList.get(0).getBucketId() != 0;
    }

    /**
     * Each action targets the page returned by parseCurrentImageEntity; delete wraps that single
     * entity in a one-element list, and the rotate button turns it by 90.
     */
    private void onBottomClick(View v) {
        if (!checkImageCanOperation()) {
            ToastUtil.show(this, R.string.can_not_operation);
            return;
        }
        ImageEntity entity = parseCurrentImageEntity();
        int id = v.getId();
        if (id == R.id.imagePager_detail) {
            DetailPreviewActivity.openDetailActivity(this, parseCurrentImageEntity());
        } else if (id == R.id.imagePager_edit) {
            ImageOperationUtil.edit(this, entity);
        } else if (id == R.id.imagePager_share) {
            ImageOperationUtil.share(this, entity);
        } else if (id == R.id.imagePager_delete) {
            List<ImageEntity> list = new ArrayList<>(1);
            list.add(entity);
            ImageOperationUtil.delete(this, list, null);
        } else if (id == R.id.imagePager_rotate) {
            ImageOperationUtil.rotate(parseCurrentImageEntity(), 90);
        }
    }

    public void onStartClick(View v) {
        // Clicks rejected by ClickUtil are dropped; any id other than back and more is treated as
        // a bottom-bar button.
        if (!ClickUtil.isValidClick()) return;
        int id = v.getId();
        if (id == R.id.imagePager_back) {
            onBackPressed();
        } else if (id == R.id.more_btn) {
            // A new menu is built on each tap and kept in baseTitleMenu so it can be dismissed
            // later.
            baseTitleMenu = new MainPopupMenu(this, this);
            baseTitleMenu.show(v);
        } else {  // 底部操作
            onBottomClick(v);
        }
    }

    /**
     * Runs on the UI thread. The adapter shares mImageList rather than a copy, which is why
     * onDataChange edits the list and then notifies the adapter.
     */
    private void onLoadEnded(List<ImageEntity> imageEntityList) {
        mImageList.clear();
        mImageList.addAll(imageEntityList);
        mAdapter = new PhotoPreviewAdapter(this, mImageList);
        mViewPager.setAdapter(mAdapter);
        // 设置显示项
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // 设置滑动监听
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                changePageShowInfo();
            }
        });
        changeViewShowHide();
        changePageShowInfo();
        // For a non-operable list, the detail and more buttons are removed as well.
        if (!checkImageCanOperation()) {
            findViewById(R.id.imagePager_detail).setVisibility(View.GONE);
            findViewById(R.id.more_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public List<PopupItem> getMainPopupItem() {
        List<PopupItem> list = new ArrayList<>();
        if (parseCurrentImageEntity().isRotatable()) {
            list.add(PopupItem.withSubMenu(R.string.main_rotate));
            list.add(PopupItem.create(R.string.set_up_photos));
            list.add(PopupItem.create(R.string.print));
        }
        list.add(PopupItem.create(R.string.open_with));
        return list;
    }

    @Override
    public List<PopupItem> getFirstSubPopupItem() {
        return PopupItems.getSubPopupItems();
    }

    @Override
    public void onMenuItemClick(PopupItem item, View v) {
        if (item.getId() == R.string.main_rotate) {
            // The rotate submenu replaces the main menu in baseTitleMenu, so touch and back
            // handling dismiss whichever menu opened last.
            baseTitleMenu = new RotatePopupMenu(this, this);
            baseTitleMenu.show(v);
        } else if (item.getId() == R.string.rotate_left) {
            ImageOperationUtil.rotate(parseCurrentImageEntity(), 270);
        } else if (item.getId() == R.string.rotate_right) {
            ImageOperationUtil.rotate(parseCurrentImageEntity(), 90);
        } else if (item.getId() == R.string.rotate_180) {
            ImageOperationUtil.rotate(parseCurrentImageEntity(), 180);
        } else if (item.getId() == R.string.set_up_photos) {
            ImageOperationUtil.setAs(this, parseCurrentImageEntity());
        } else if (item.getId() == R.string.print) {
            ImageOperationUtil.print(this, parseCurrentImageEntity());
        } else if (item.getId() == R.string.open_with) {
            ImageOperationUtil.openWith(this, parseCurrentImageEntity());
        }
    }

    // 获取当前显示的IMAGE对象
    private ImageEntity parseCurrentImageEntity() {
        mCurrentPosition = mViewPager.getCurrentItem();
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        } else if (mCurrentPosition >= mImageList.size()) {
            mCurrentPosition = mImageList.size() - 1;
        }
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageList.size()) {
            return mImageList.get(0);
        }
        return mImageList.get(mCurrentPosition);
    }

    @Subscribe
    public void onDataChange(MediaChangedEvent event) {
        // Type 3 only redraws all pages; type 8 drops the entry at mCurrentPosition.
        if (event.type == 3) {
            mAdapter.notifyDataSetChanged();
        }
        if (event.type == 8) {
            mImageList.remove(mCurrentPosition);
            // Steps back one page, not below 0: four images at index 2 leave three, shown at index
            // 1; at index 0 it stays 0 and shows the former second image.
            mCurrentPosition = Math.max(0, mCurrentPosition - 1);
            if (mImageList.size() == 0) {
                AndroidUtil.end(this);
                return;
            }
            if (mCurrentPosition >= 0) {
                mViewPager.setCurrentItem(mCurrentPosition, false);
            }
            mAdapter.notifyDataSetChanged();
            changePageShowInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending hide so it cannot touch the views after the activity is destroyed.
        mActionBarLayout.removeCallbacks(hideViewRunnable);
        super.onDestroy();
    }

    @Override
    protected boolean isTranslucentStatusStyle() {
        return false;
    }

    @Override
    protected boolean needRegisterAppBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The navigation bar is hidden again each time window focus changes.
        hideNavigationBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup and is consumed; only without one does it reach the
        // default handling, which finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && baseTitleMenu != null && baseTitleMenu.isShowing()) {
            baseTitleMenu.onDismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the executor thread. An unresolved URI becomes a one-item list with a placeholder
     * entity whose path is the URI string and whose source type is 1. A resolved image is inserted
     * into GalleryManager if its path is unknown, before its bucket is queried with
     * GalleryUtil.sortComparator, and its index in that result becomes the start page.
     */
    @Override
    public void run() {
        final List<ImageEntity> result = new ArrayList<>();
        ImageEntity currentEntity = MediaQuery.getImageEntity(PhotoPreviewIntentActivity.this, data);
        if (currentEntity == null) {
            currentEntity = new ImageEntity();
            currentEntity.setPath(data.toString());
            currentEntity.setSourceType(1);
            result.add(currentEntity);
        } else {
            if (GalleryManager.getInstance().findImageByPath(currentEntity.getPath()) == null) {
                GalleryManager.getInstance().insertImage(currentEntity);
            }
            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setBucketId(currentEntity.getBucketId());
            result.addAll(GalleryManager.getInstance().getImages(groupEntity, GalleryUtil.sortComparator));
            mCurrentPosition = findCurrentIndex(currentEntity, result);
        }
        // View work must happen on the UI thread, so the finished list is handed over through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadEnded(result);
            }
        });
    }
}
