/*
 * Shows the edit screen's bottom bar: beauty, makeup, filter and sticker buttons, plus one tool.
 * The tool is video cut for a video edit not opened from the save screen, and image crop
 * otherwise. Clicks open the matching overlay through CameraBottomManager or start the cut or
 * crop. setResult must supply the TakeTask before any click, because onClick reads it for every
 * button.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.ImageViewCompat;

import util.VideoFormatChecker;

import com.prisario.camera.activity.FUVideoEditActivity;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.OperationItemView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.gallery.activity.VideoCutActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.lb.library.ToastUtil;
import com.lb.library.ViewUtil;

import photo.cameraselfie.sweet.camera.R;

import take.TakeTask;

import app.support.BillingHelper;

public class EditBottomOverlay extends BaseBottomOverlay implements View.OnClickListener {

	/**
	 * Set by setResult; it provides the edited entity and runs the crop.
	 */
	private TakeTask mBaseTaken;

	public EditBottomOverlay(BaseActivity activity, CameraBottomManager controller, TakenButton takenButton) {

		super(activity, controller, takenButton);
	}

	@Override
	protected View createRootView() {
		// Icons start tinted white; explainTag later retints them from the theme.
		View rootView = mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_edit, null);
		OperationItemView beautyItemView = rootView.findViewById(R.id.fu_edit_beauty);
		ImageViewCompat.setImageTintList(beautyItemView.getImageView(), ColorStateList.valueOf(Color.WHITE));
		beautyItemView.setOnClickListener(this);

		OperationItemView makeupItemView = rootView.findViewById(R.id.fu_edit_makeup);
		ImageViewCompat.setImageTintList(makeupItemView.getImageView(), ColorStateList.valueOf(Color.WHITE));
		makeupItemView.setOnClickListener(this);

		OperationItemView filterItemView = rootView.findViewById(R.id.fu_edit_filter);
		ImageViewCompat.setImageTintList(filterItemView.getImageView(), ColorStateList.valueOf(Color.WHITE));
		filterItemView.setOnClickListener(this);

		OperationItemView stickerItemView = rootView.findViewById(R.id.fu_edit_sticker);
		ImageViewCompat.setImageTintList(stickerItemView.getImageView(), ColorStateList.valueOf(Color.WHITE));
		stickerItemView.setOnClickListener(this);

		View cutView = rootView.findViewById(R.id.fu_edit_cut);
		View cropView = rootView.findViewById(R.id.fu_edit_crop);
		// At most one of cut and crop ends up visible with a listener; a video edit opened from
		// the save screen shows neither.
		if (mActivity instanceof FUVideoEditActivity) {
			//是否来自保存界面
			boolean fromSave = ((FUVideoEditActivity) mActivity).isEditFromSave();
			if (fromSave) {
				cutView.setVisibility(View.GONE);
			} else {
				cutView.setOnClickListener(this);
				cutView.setVisibility(View.VISIBLE);
			}
			cropView.setVisibility(View.GONE);
		} else {
			cropView.setOnClickListener(this);
			cropView.setVisibility(View.VISIBLE);
			cutView.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public void explainTag(ThemeStyle theme, Object tag, View view) {
		// The bar background, the item icon tint and text colour, and the expanded background
		// (chosen by overlay type) all come from the theme.
		if ("bottomBackground".equals(tag)) {
			view.setBackgroundColor(theme.getBackgroundColor());
		} else if ("operationItemView".equals(tag)) {
			OperationItemView itemView = (OperationItemView) view;
			ImageViewCompat.setImageTintList(itemView.getImageView(), ColorStateList.valueOf(theme.getTextColor(theme.isDark())));
			itemView.getTextView().setTextColor(theme.getTextColor(theme.isDark()));
		} else if ("expandedBackground".equals(tag)) {
			ViewUtil.setBackground(view, theme.getExpandedBackground(getOverlayType()));
		}
	}

	@Override
	protected int getOverlayType() {
		return OVERLAY_EDIT;
	}

	@Override
	public int[] getTakeButtonLocation() {
		// Fixed values that ignore screen ratio and navigation height, unlike the placement
		// computed in the base class.
		int location[] = new int[4];
		location[0] = -1;
		location[1] = -1;
		location[2] = -1;
		location[3] = 0;
		return location;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fu_edit_cut) {
			// Opens the cut screen only when the billing check returns false for these arguments.
			if (!BillingHelper.checkFeaturePurchased(mActivity, 2, true)) {
				VideoCutActivity.open(mActivity, mBaseTaken.getImageEntity());
			}
		} else {
			// A non-null entity that is not a video must pass VideoFormatChecker on its path;
			// otherwise a toast shows and no overlay opens. A null entity skips the check.
			ImageEntity entity = mBaseTaken.getImageEntity();
			if (entity != null && !entity.isVideo()) {
				if (!VideoFormatChecker.isSupported(entity.getPath())) {
					ToastUtil.show(mActivity, R.string.video_edit_format_tips);
					return;
				}
			}
			if (id == R.id.fu_edit_beauty) {
				// The beauty and makeup overlays receive the same arguments that
				// MainBottomOverlay's buttons pass.
				mCameraBottomController.showBeautyOverlay(true, 1);
			} else if (id == R.id.fu_edit_makeup) {
				mCameraBottomController.showMakeupOverlay(true, -1);
			} else if (id == R.id.fu_edit_filter) {
				mCameraBottomController.showFilterOverlay(true);
			} else if (id == R.id.fu_edit_sticker) {
				mCameraBottomController.showStickerCategory("sticker", true);
			} else if (id == R.id.fu_edit_crop) {
				// Crop runs under the same billing condition as cut and also needs a non-null
				// entity.
				if (!BillingHelper.checkFeaturePurchased(mActivity, 2, true) && entity != null) {
					mBaseTaken.startCrop();
				}
			}
		}

	}

	/**
	 * Replacing the task changes which entity later clicks act on.
	 */
	public void setResult(TakeTask baseTaken) {
		this.mBaseTaken = baseTaken;
	}

	@Override
	public boolean canStayStackWhenBack() {
		return false;
	}
}
