/*
 * Pages full screen through an image list that a static opener placed in DataCache, starting at
 * the image passed as a parcelable intent extra. Without a PictureSelector in the cache (plain
 * mode), the top bar toggles and hides itself five seconds after the last touch, and the more menu
 * offers restore or permanent delete for the current page. With one (select mode), the bar stays
 * shown, the more button is hidden, and a select toggle mirrors and updates the selector for each
 * page. Media-change events of type 8 or 10 remove the current page, and the activity ends when
 * none are left.
 */
package com.prisario.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.prisario.gallery.adapter.PhotoPreviewAdapter;
import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.base.BasePreviewActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.lb.library.ClickUtil;
import com.prisario.gallery.util.GallerySettings;
import com.prisario.gallery.util.GalleryUtil;
import com.prisario.gallery.util.ImageOperationUtil;
import com.prisario.gallery.util.TimeUtil;
import com.lb.library.AndroidUtil;
import com.lb.library.DataCache;
import com.lb.library.NavigationBarUtil;
import com.lb.library.StatusBarUtil;

import media.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

import menu.BaseTitleMenu;
import menu.PopupItem;
import menu.TrashPopupMenu;

import event.Subscribe;
import event.MediaChangedEvent;

public class PhotoPreviewTrashActivity extends BasePreviewActivity implements BaseTitleMenu.OnMenuItemClickListener {

    private ViewPager2 mViewPager;
    private PhotoPreviewAdapter mAdapter;
    private ViewGroup mActionBarLayout;
    private ViewGroup mInfoLayout;
    /**
     * Replaced in initData by the list read from DataCache; the adapter is built over that same
     * instance.
     */
    private ArrayList<ImageEntity> mImageList = new ArrayList<>();
    private TextView mTime;
    private TextView mAddr;
    private ImageView mSelectView;
    /**
     * Non-null means select mode; hideView and showView do nothing then, so the bar never
     * auto-hides.
     */
    private PictureSelector mPictureSelector;
    private int mCurrentPosition;
    private final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking visibility first means the timer only hides, and hideView itself skips
            // select mode.
            if (mActionBarLayout.getVisibility() == View.VISIBLE) {
                hideView();
            }
        }
    };

    @Override
    public boolean isBannerEnable() {
        return true;
    }

    @Override
    public void setDNViewVisibility(int visibility) {
        findViewById(R.id.button_banner_layout).setVisibility(visibility);
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);

        StatusBarUtil.setTranslucent(this);
        NavigationBarUtil.setTranslucent(this, false);
        // 找到ViewPager对象
        mViewPager = findViewById(R.id.preview_view_pager);

        mActionBarLayout = findViewById(R.id.preview_top_layout);
        // Only the top bar takes part in show/hide here; the bottom bar and rotate button stay
        // gone.
        findViewById(R.id.bottombar_layout).setVisibility(View.GONE);
        findViewById(R.id.imagePager_rotate).setVisibility(View.GONE);
        // 照片信息布局
        mInfoLayout = findViewById(R.id.preview_info);
        mSelectView = findViewById(R.id.select_image);
        mTime = findViewById(R.id.preview_time);
        if (GallerySettings.getInstance().isShowDate()) {
            mTime.setVisibility(View.VISIBLE);
        }
        mAddr = findViewById(R.id.preview_addr);
        if (GallerySettings.getInstance().isShowAddress()) {
            mAddr.setVisibility(View.VISIBLE);
        }

        // 返回按钮
        findViewById(R.id.imagePager_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onStartClick(v);
            }
        });
        // 详情
        findViewById(R.id.imagePager_detail).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onStartClick(v);
            }
        });
        findViewById(R.id.app_wall_layout).setVisibility(View.GONE);
        ImageView menuMore = findViewById(R.id.more_btn);
        menuMore.setImageResource(R.drawable.vector_preview_menu);
        menuMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onStartClick(v);
            }
        });
        // Called after the lookups above because it sets the pager adapter and bar visibility.
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch pushes the auto-hide back; an exception during dispatch is swallowed and
        // reported as unhandled.
        startHideViewRunnable();
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    // 延时隐藏控件
    private void startHideViewRunnable() {
        // Removing before posting keeps a single pending hide, due 5000 ms after the latest call.
        mActionBarLayout.removeCallbacks(hideViewRunnable);
        mActionBarLayout.postDelayed(hideViewRunnable, 5 * 1000);
    }

    public void changeViewShowHide() {
        // Hiding requires window focus while showing does not, so a tap made while a popup holds
        // focus cannot hide the bar.
        final boolean hasFocus = hasWindowFocus();
        final boolean isShow = mActionBarLayout.getVisibility() == View.VISIBLE;
        if (isShow) {
            if (hasFocus) {
                hideView();
            }
        } else {
            showView();
        }
    }

    private void hideView() {
        if (mPictureSelector == null) {
            mActionBarLayout.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.VISIBLE);
            hideStatusBar();
        }
    }

    private void showView() {
        if (mPictureSelector == null) {
            mActionBarLayout.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            startHideViewRunnable();
            showStatusBar();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    // 初始化数据
    @SuppressWarnings("unchecked")
    private void initData() {
        // 获取参数
        mImageList = (ArrayList<ImageEntity>) DataCache.get(DATA, false);
        if (mImageList == null) {
            AndroidUtil.end(this);
            return;
        }
        mPictureSelector = (PictureSelector) DataCache.get(PICTURE_SELECTOR, false);
        // No image extra with GalleryUtil.startAtEnd set starts at the last entry (ten images give
        // 9); a given image is located with indexOf, which yields -1 when it is not in the list;
        // otherwise the start is 0.
        int position = 0;
        ImageEntity imageEntity = getIntent().getParcelableExtra(POSITION_IMAGE);
        if (GalleryUtil.startAtEnd && imageEntity == null) {
            position = mImageList.size() - 1;
        } else if (imageEntity != null) {
            position = mImageList.indexOf(imageEntity);
        }
        mCurrentPosition = position;
        mAdapter = new PhotoPreviewAdapter(this, mImageList);
        mViewPager.setAdapter(mAdapter);
        // 设置显示项
        mViewPager.setCurrentItem(position, false);
        // 设置滑动监听
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                changePageShowInfo();
            }
        });
        if (mPictureSelector != null) {
            // 显示view，不需要动画
            mActionBarLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.more_btn).setVisibility(View.GONE);
            mSelectView.setVisibility(View.VISIBLE);
        } else {
            showView();
        }
        changePageShowInfo();
    }

    // 改变当前页面底下的信息
    private void changePageShowInfo() {
        // An empty list or a -1 start index from indexOf leaves the info unchanged until a page
        // callback sets the position.
        if (mImageList.size() == 0 || mCurrentPosition <= -1) {
            return;
        }
        ImageEntity imageEntity = parseCurrentImageEntity();
        if (imageEntity.getDateTaken() != 0) {
            mTime.setText(TimeUtil.formatDate(imageEntity.getDateTaken()));
        } else {
            mTime.setText("");
        }
        // The location name is preferred, and the "unknow_address" marker counts as no address.
        if (!TextUtils.isEmpty(imageEntity.getLocationName())) {
            mAddr.setText(imageEntity.getLocationName());
        } else if (!TextUtils.isEmpty(imageEntity.getAddress()) && !"unknow_address".equals(imageEntity.getAddress())) {
            mAddr.setText(imageEntity.getAddress());
        } else {
            mAddr.setText("");
        }
        if (mPictureSelector != null) {
            // The toggle shows whether the selector holds the page now shown.
            mSelectView.setSelected(mPictureSelector.isSelected(imageEntity));
        }
    }

    @Override
    public List<PopupItem> getMainPopupItem() {
        List<PopupItem> list = new ArrayList<>();
        list.add(PopupItem.create(R.string.main_restore));
        list.add(PopupItem.create(R.string.permanently_delete));
        return list;
    }

    @Override
    public void onMenuItemClick(PopupItem item, View v) {
        // The current page is wrapped in a one-element list because restore and permanent delete
        // take lists.
        List<ImageEntity> images = new ArrayList<>(1);
        images.add(parseCurrentImageEntity());
        if (item.getId() == R.string.main_restore) {
            ImageOperationUtil.restore(this, images, null);
        } else if (item.getId() == R.string.permanently_delete) {
            ImageOperationUtil.permanentlyDelete(this, images, null);
        }
    }

    public void onStartClick(View v) {
        if (ClickUtil.isValidClick()) {
            if (v.getId() == R.id.imagePager_back) {
                onBackPressed();
            } else if (v.getId() == R.id.more_btn) {
                // The menu opens only in plain mode and only while the bar is visible.
                if (mPictureSelector == null && mActionBarLayout.getVisibility() == View.VISIBLE) {
                    new TrashPopupMenu(this, this).show(v);
                }
            } else if (v.getId() == R.id.imagePager_detail) {
                DetailPreviewActivity.openDetailActivity(this, parseCurrentImageEntity());
            } else if (v.getId() == R.id.select_image) {
                // Without a selector only the toggle's look flips; with one, the selector is told
                // the new state, computed from the toggle before it flips.
                if (mPictureSelector != null) {
                    mPictureSelector.setSelected(parseCurrentImageEntity(), !mSelectView.isSelected());
                }
                mSelectView.setSelected(!mSelectView.isSelected());
            }
        }
    }

    // 获取当前显示的IMAGE对象
    private ImageEntity parseCurrentImageEntity() {
        // Uses the pager's page when it is non-negative and within the list, otherwise the first
        // entry; unlike mCurrentPosition it is never stored. The list must not be empty.
        int position = 0;
        if (mViewPager != null && mViewPager.getCurrentItem() >= 0) {
            position = mViewPager.getCurrentItem();
        }
        if (position < mImageList.size()) {
            return mImageList.get(position);
        }
        return mImageList.get(0);
    }

    @Subscribe
    public void onDataChange(MediaChangedEvent event) {
        // Only event types 8 and 10 change the list; all others are ignored.
        if (event.type != 8 && event.type != 10) {
            return;
        }
        // The page at the pager's current item is removed, then mCurrentPosition steps back one,
        // not below 0: five images viewed at 3 leave four, shown at 2.
        mImageList.remove(mViewPager.getCurrentItem());
        mCurrentPosition = Math.max(0, mCurrentPosition - 1);
        if (mImageList.isEmpty()) {
            AndroidUtil.end(this);
            return;
        }
        if (mCurrentPosition >= 0) {
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }
        mAdapter.notifyDataSetChanged();
        changePageShowInfo();
    }

    @Override
    protected void onDestroy() {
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
    public boolean isNavigationHide() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideNavigationBar();
        // Gaining focus restarts the hide timer and losing it cancels the timer, so the bar does
        // not vanish while another window has focus.
        if (hasFocus) {
            startHideViewRunnable();
        } else {
            mActionBarLayout.removeCallbacks(hideViewRunnable);
        }
    }

    /**
     * 打开大图浏览所有图片界面
     *
     * @param activity
     * @param images
     * @param position
     */
    public static void openPreviewActivity(BaseGalleryActivity activity, List<ImageEntity> images, int position) {
        Intent intent = new Intent(activity, PhotoPreviewTrashActivity.class);
        DataCache.put(DATA, new ArrayList<>(images));
        DataCache.put(PICTURE_SELECTOR, null);
        intent.putExtra(POSITION_IMAGE, images.get(position));
        activity.startActivity(intent);
    }

    /**
     * 打开大图浏览所有图片界面，并操作选择
     *
     * @param context
     * @param images
     * @param pictureSelector
     * @param position
     */
    public static void openSelectActivity(Context context, List<ImageEntity> images, PictureSelector pictureSelector, int position) {
        Intent intent = new Intent(context, PhotoPreviewTrashActivity.class);
        DataCache.put(DATA, images);
        DataCache.put(PICTURE_SELECTOR, pictureSelector);
        intent.putExtra(POSITION_IMAGE, images.get(position));
        context.startActivity(intent);
    }

    /**
     * Cache keys shared by the static openers and initData; POSITION_IMAGE names the intent extra
     * holding the start image.
     */
    private static final String DATA = "preview_data";
    private static final String PICTURE_SELECTOR = "picture_selector";
    private static final String POSITION_IMAGE = "preview_position";

}
