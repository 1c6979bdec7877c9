/*
 * Builds the bottom panel shown after a capture, with back, share, save, edit and a filter-or-cut
 * action for the captured TakeTask. The result arrives through setResult, either before or after
 * the view exists. createRootView inflates the layout, sends every button to onClick and applies
 * the stored result. attachToWindow builds the root once, adds it to the parent whenever it is
 * detached, and then moves the take button. Theme styling reaches the views through explainTag,
 * which chooses a style from each view's tag string.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ImageViewCompat;

import helper.ActivityNavigator;

import com.prisario.camera.activity.FUEditActivity;
import com.prisario.camera.activity.FUVideoEditActivity;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.OperationItemView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.gallery.activity.VideoCutActivity;
import com.prisario.gallery.util.ShareUtil;
import com.lb.library.AppHolder;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.ViewUtil;

import photo.cameraselfie.sweet.camera.R;

import take.TakeTask;

import app.support.BillingHelper;

public class SaveBottomOverlay extends BaseBottomOverlay implements View.OnClickListener {
    /**
     * The captured photo or video that every button acts on; it is null until setResult is called.
     */
    private TakeTask mBaseTaken;
    /**
     * Kept as a field so that setResult can relabel it for videos; it is null until createRootView
     * runs.
     */
    private OperationItemView mFilterView;

    public SaveBottomOverlay(BaseActivity activity, CameraBottomManager cameraBottomManager,
                             TakenButton takeButton) {
        super(activity, cameraBottomManager, takeButton);
    }

    @Override
    public boolean canStayStackWhenBack() {
        return false;
    }

    @Override
    public void attachToWindow(FrameLayout parent, boolean needAnim) {
        // The root is built only once, so the extra navigation-height bottom padding and the
        // touch-consuming listener are added once, however many times the panel is attached.
        if (mRootView == null) {
            mRootView = createRootView();
            mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop(),
                    mRootView.getPaddingRight(), mRootView.getPaddingBottom() + mNavigationHeight);
            if (mTheme != null)
                onThemeChanged();
            if (interceptTouchEvent()) {
                // consume touches so they don't reach the views below
                mRootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
        // A root that is still attached is left alone, so repeated calls neither add it twice nor
        // move the take button again.
        if (mRootView.getParent() == null) {
            addRootViewToParent(parent, needAnim);
            if (DebugConfig.DEBUG)
                Log.e("BaseBottomOverlay", "attachToWindow: mTakeButton " + (mTakeButton == null));
            if (mTakeButton != null) {
                // The take button is not moved while it has no layout params.
                if (mTakeButton.getLayoutParams() != null)
                    mTakeButton.setLocation(getTakeButtonLocation(), needAnim);
            }
        }
    }

    @Override
    protected int getOverlayType() {
        return OVERLAY_SAVE;
    }

    @Override
    protected View createRootView() {
        // The view is inflated with a null parent; addRootViewToParent attaches it later.
        View root = mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_save, null);
        OperationItemView editView = root.findViewById(R.id.camera_save_edit);
        mFilterView = root.findViewById(R.id.camera_save_filter);
        root.findViewById(R.id.camera_save_back).setOnClickListener(this);
        root.findViewById(R.id.camera_save_share).setOnClickListener(this);
        root.findViewById(R.id.camera_save_download).setOnClickListener(this);
        editView.setOnClickListener(this);
        mFilterView.setOnClickListener(this);
        // For a video result stored earlier, this turns the filter item into the cut item as soon
        // as it exists.
        setResult(mBaseTaken);
        return root;
    }

    @Override
    public int[] getTakeButtonLocation() {
        // Only the fourth entry holds a size: 24 dp converted to pixels with the app context, for
        // example 48 px at density 2.0.
        return new int[]{-1, -1, -1, DisplayUtil.dp2px(AppHolder.getInstance().getContext(), 24f)};
    }

    @Override
    public void explainTag(ThemeStyle theme, Object tag, View view) {
        // Dark themes get the drawable background and light themes a transparent one.
        if ("bottomBackground".equals(tag)) {
            if (theme.isDark())
                view.setBackground(mActivity.getResources().getDrawable(R.drawable.save_bottom_layout_bg));
            else
                view.setBackgroundColor(Color.TRANSPARENT);
        } else if ("operationItemView".equals(tag)) {
            OperationItemView itemView = ((OperationItemView) view);
            // The icon tint and the label share the theme text color.
            ImageViewCompat.setImageTintList(itemView.getImageView(),
                    ColorStateList.valueOf(theme.getTextColor()));
            itemView.getTextView().setTextColor(theme.getTextColor());
        } else if ("expandedBackground".equals(tag))
            ViewUtil.setBackground(view, theme.getExpandedBackground(getOverlayType()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_save_back) {
            mActivity.onBackPressed();
        } else if (v.getId() == R.id.camera_save_share) {
            // When this billing check returns true, the click ends here without sharing; the save
            // and edit branches use the same check.
            if (BillingHelper.checkFeaturePurchased(mActivity, mDataForPage, true)) return;
            ShareUtil.shareFile(mActivity, mBaseTaken.getPath());
        } else if (v.getId() == R.id.camera_save_download) {
            if (BillingHelper.checkFeaturePurchased(mActivity, mDataForPage, true)) return;
            mBaseTaken.save();
        } else if (v.getId() == R.id.camera_save_edit) {
            // Edit also does nothing when no result has been set.
            if (mBaseTaken == null ||
                    BillingHelper.checkFeaturePurchased(mActivity, mDataForPage, true)) return;
            // The runnable picks the editor by media type: pictures open the photo editor, and
            // anything else opens the video editor.
            ActivityNavigator.runAction(mActivity, 1, new Runnable() {
                @Override
                public void run() {
                    if (mBaseTaken.isPicture()) {
                        FUEditActivity.start(mActivity, mBaseTaken.getPath());
                    } else {
                        FUVideoEditActivity.start(mActivity, mBaseTaken.getPath());
                    }
                }
            });
        } else if (v.getId() == R.id.camera_save_filter) {
            // Pictures open the filter overlay in place, while videos open the cut screen instead,
            // which matches the label that setResult sets.
            if (mBaseTaken.isPicture()) {
                mCameraBottomController.showFilterOverlay(true);
            } else {
                if (BillingHelper.checkFeaturePurchased(mActivity, mDataForPage, true)) return;
                ActivityNavigator.runAction(mActivity, 1, new Runnable() {
                    @Override
                    public void run() {
                        VideoCutActivity.open(mActivity, mBaseTaken.getPath());
                    }
                });
            }
        }
    }

    public void setResult(TakeTask baseTaken) {
        // The result is stored even when it is null or the view does not exist yet.
        mBaseTaken = baseTaken;
        // Before createRootView there is no item yet; createRootView applies the stored result.
        if (baseTaken != null && mFilterView != null)
            if (!baseTaken.isPicture()) {
                mFilterView.getImageView().setImageResource(R.drawable.vector_video_cut);
                mFilterView.getTextView().setText(R.string.video_cut);
            }
    }

    /**
     * Returns the result last passed to setResult, which may be null.
     */
    public TakeTask getBaseTaken() {
        return mBaseTaken;
    }
}
