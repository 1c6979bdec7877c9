/*
 * Builds the camera screen's main bottom bar: a thumbnail of the latest gallery image, a
 * photo/video switcher, and four buttons that open the beauty, filter, sticker and makeup overlays
 * through CameraBottomManager. The thumbnail path is looked up on BackgroundExecutor and the image
 * is loaded on the main thread, both at creation and whenever a gallery, resource or media event
 * arrives. Those events arrive only between onActivityCreated and onActivityDestroyed, which
 * register and unregister the overlay on EventBus. Switcher position 1 is video mode; settling
 * there needs the record permissions, and mode changes are forwarded to ActivityFuCamera and the
 * take button.
 */
package com.prisario.camera.activity.camera.bottom;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.ui.OperationItemView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.scroll.AutoCenterLayout;
import com.prisario.camera.model.ui.scroll.OnCenterIndexChangedListener;
import com.prisario.camera.view.GalleryView;
import com.prisario.gallery.activity.PhotoPreviewActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.MainHandler;
import com.lb.library.ColorUtil;
import com.lb.library.dialog.CommenMaterialDialog;
import com.lb.library.permission.PermissionHelper;
import com.lb.library.permission.PermissionRequest;

import helper.DialogBuilderFactory;
import image.ImageLoader;

import camera.CustomCamera;

import event.GalleryChangedEvent;

import java.util.List;

import executor.BackgroundExecutor;

import photo.cameraselfie.sweet.camera.R;


import theme.ThemeStyle;

import gallery.GalleryManager;

import event.EventBus;

import ads.settings.ResourceChangedEvent;

import event.MediaChangedEvent;

import event.Subscribe;

public class MainBottomOverlay extends BaseBottomOverlay implements OnCenterIndexChangedListener, View.OnClickListener {
	private GalleryView cameraGallery;
	private AutoCenterLayout mAutoCenterLayout;
	private OperationItemView mFilterItemView;
	private OperationItemView mBeautyItemView;
	private OperationItemView mStickerItemView;
	private OperationItemView mMakeupItemView;
	public MainBottomOverlay(BaseActivity activity, CameraBottomManager controller, TakenButton takenButton) {

		super(activity, controller, takenButton);
	}

	/** Id of the open camera (0 back, 1 front), 0 when none is open. */
	private static int cameraIndex() {
		CustomCamera camera = CustomCamera.getOpened();
		return camera == null ? 0 : camera.getCameraId();
	}

	private void loadGalleryImage() {
		// The path lookup runs off the main thread; only the image load is posted back to the main
		// thread, where views may be touched.
		BackgroundExecutor.getExecutor().execute(() -> {
			int cameraIndex = cameraIndex();
			String imagePath = GalleryManager.getInstance().getLatestImagePath(cameraIndex);
			MainHandler.getInstance().post(() -> {
				// Events can arrive before the root view is created, when cameraGallery is still
				// null, or after the screen was closed, when no image may be loaded into it.
				if (this.cameraGallery != null && !mActivity.isDestroyed()) {
					ImageLoader.loadImage(this.cameraGallery, imagePath);
				}
			});

		});

	}


	@Override
	protected View createRootView() {
		View rootView = mActivity.getLayoutInflater().inflate(R.layout.layout_bottom_overlay_main, null);

		cameraGallery = rootView.findViewById(R.id.camera_gallery);
		cameraGallery.setOnClickListener(this);
		// Called after cameraGallery is assigned, so the posted load finds the view already set.
		loadGalleryImage();

		mAutoCenterLayout = rootView.findViewById(R.id.camera_auto_scroll_view);
		mAutoCenterLayout.setOnCenterIndexChangedListener(this);

		mFilterItemView = rootView.findViewById(R.id.camera_filter);
		mStickerItemView = rootView.findViewById(R.id.camera_sticker);
		mBeautyItemView = rootView.findViewById(R.id.camera_beauty);
		mMakeupItemView = rootView.findViewById(R.id.camera_makeup);
		mFilterItemView.setOnClickListener(this);
		mStickerItemView.setOnClickListener(this);
		mBeautyItemView.setOnClickListener(this);
		mMakeupItemView.setOnClickListener(this);

		// Adds 5 dp of padding on every side of the makeup icon only.
		int makeupPadding = DisplayUtil.dp2px(mActivity, 5);
		mMakeupItemView.getImageView().setPadding(makeupPadding, makeupPadding, makeupPadding, makeupPadding);

		return rootView;
	}

	@Override
	public void explainTag(ThemeStyle theme, Object tag, View view) {
		if ("bottomBackground".equals(tag)) {
			// A zero background colour selects the camera_shutter_layout_bg drawable; any other
			// value leaves the bar transparent instead of using that colour.
			if (theme.getBackgroundColor() == 0) {
				view.setBackgroundResource(R.drawable.camera_shutter_layout_bg);
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		} else if ("galleryView".equals(tag)) {
			// The gallery circle is white on dark themes and black on light ones, at the same
			// partial alpha.
			cameraGallery.updateCircle(theme.isDark() ? 0x4CFFFFFF : 0x4C000000);
		} else if ("operationItemView".equals(tag)) {
			int viewId = view.getId();
			OperationItemView itemView = (OperationItemView) view;
			// On dark themes, the four known buttons switch to shadowed icon variants and get a
			// dark text shadow; on light themes, the shadow colour is transparent.
			if (R.id.camera_filter == viewId) {
				itemView.getImageView().setImageResource(theme.isDark() ? R.drawable.vector_filters_shadow : R.drawable.vector_filters);
				itemView.getTextView().setShadowLayer(1, 1, 1, theme.isDark() ? 0x99000000 : Color.TRANSPARENT);
			} else if (R.id.camera_sticker == viewId) {
				itemView.getImageView().setImageResource(theme.isDark() ? R.drawable.vector_stickers_shadow : R.drawable.vector_stickers);
				itemView.getTextView().setShadowLayer(1, 1, 1, theme.isDark() ? 0x99000000 : Color.TRANSPARENT);
			} else if (R.id.camera_beauty == viewId) {
				itemView.getImageView().setImageResource(theme.isDark() ? R.drawable.vector_beauty_shadow : R.drawable.vector_beauty);
				itemView.getTextView().setShadowLayer(1, 1, 1, theme.isDark() ? 0x99000000 : Color.TRANSPARENT);
			} else if (R.id.camera_makeup == viewId) {
				itemView.getImageView().setImageResource(theme.isDark() ? R.drawable.vector_makeup_shadow : R.drawable.vector_makeup);
				itemView.getTextView().setShadowLayer(1, 1, 1, theme.isDark() ? 0x99000000 : Color.TRANSPARENT);
			} else {
				ImageViewCompat.setImageTintList(itemView.getImageView(), ColorStateList.valueOf(theme.getTextColor(theme.isDark())));
			}
			// Every item view gets the theme text colour, whichever branch ran above.
			itemView.getTextView().setTextColor(theme.getTextColor(theme.isDark()));
		} else if ("autoCenterChild".equals(tag)) {
			TextView textView = (TextView) view;
			// The tab text colour becomes a selected-state list built from the secondary and text
			// colours, so the chosen tab stands apart.
			textView.setTextColor(ColorUtil.createSelectedStateList(theme.getSecondaryColor(theme.isDark()), theme.getTextColor(theme.isDark())));
		}
	}

	@Override
	protected int getOverlayType() {
		return OVERLAY_MAIN;
	}

	@Override
	protected Animation getInAnimation() {
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(ANIMATION_DURATION);
		return animation;
	}

	@Override
	protected Animation getOutAnimation() {
		Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(ANIMATION_DURATION);
		return animation;
	}

	@Override
	public void onActivityCreated() {
		super.onActivityCreated();
		// Registration lets the @Subscribe methods below start receiving events;
		// onActivityDestroyed undoes it.
		EventBus.getInstance().register(this);
	}

	@Override
	public void onActivityDestroyed() {
		EventBus.getInstance().unregister(this);
		super.onActivityDestroyed();
	}

	@Override
	public void onCenterIndexChanged(int position, boolean isEnd) {
		// When scrolling settles on the video tab without the record permissions, they are
		// requested with request code 2 and an explanatory dialog. In that case neither the
		// activity nor the take button is told about the change.
		if (isEnd && position == 1 && !PermissionHelper.hasPermissions(mActivity, ActivityFuCamera.PERMISSIONS_RECORD)) {
			CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(mActivity);
			builder.message = mActivity.getString(R.string.m_permissions_audio_ask);
			PermissionHelper.requestPermissions(new PermissionRequest.Builder(mActivity, 2, ActivityFuCamera.PERMISSIONS_RECORD).setDialogBuilder(builder).build());
		} else {
			if (DebugConfig.DEBUG) {
				Log.e("MainBottomOverlay", "onCenterIndexChanged: index: " + position);
			}
			((ActivityFuCamera) mActivity).onCenterIndexChanged(position, isEnd);
			if (mTakeButton != null) {
				mTakeButton.setRecordModel(position == 1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.camera_beauty) {
			mCameraBottomController.showBeautyOverlay(true, 1);
		} else if (id == R.id.camera_filter) {
			mCameraBottomController.showFilterOverlay(true);
		} else if (id == R.id.camera_sticker) {
			mCameraBottomController.showStickerCategory("sticker", true);
		} else if (id == R.id.camera_makeup) {
			mCameraBottomController.showMakeupOverlay(true, -1);
		} else if (R.id.camera_gallery == id) {
			// Clicks on a disabled gallery view are ignored.
			if (!v.isEnabled()) {
				return;
			}
			// The image list for the open camera is read off the main thread, and the preview is
			// started from that worker thread at index 0.
			BackgroundExecutor.getExecutor().execute(() -> {
				List<ImageEntity> imageFolder = GalleryManager.getInstance().getImages(cameraIndex());
				PhotoPreviewActivity.openPreviewActivity(mActivity, imageFolder, 0, null, true);
			});
		}
	}

	@Subscribe
	public void onDataChanged(GalleryChangedEvent event) {
		loadGalleryImage();
	}

	/**
	 * Moves the switcher to tab 1 for record mode or tab 0 for photo mode and sets the take button
	 * to match; each step is skipped when its target is still null.
	 */
	public void setRecordModel(boolean isRecordModel) {
		if (mAutoCenterLayout != null) {
			mAutoCenterLayout.setCurrentItem(isRecordModel ? 1 : 0);
		}
		if (mTakeButton != null) {
			mTakeButton.setRecordModel(isRecordModel);
		}
	}

	@Override
	public void updateStrings() {
		// Before the root view exists, there are no labels to update.
		if (mRootView != null) {
			((TextView) mRootView.findViewById(R.id.camera_photo_tab)).setText(R.string.camera_photo);
			((TextView) mRootView.findViewById(R.id.camera_video_tab)).setText(R.string.camera_video);
			// The layout refresh is posted, so it runs after this method has set the new tab
			// texts.
			mAutoCenterLayout.post(new Runnable() {
				
				@Override
				public void run() {
					mAutoCenterLayout.update();
				}
			});

			mFilterItemView.getTextView().setText(R.string.camera_filter);
			mStickerItemView.getTextView().setText(R.string.camera_sticker);
			mBeautyItemView.getTextView().setText(R.string.camera_beauty);
			mMakeupItemView.getTextView().setText(R.string.camera_makeup);

		}
	}

	@Subscribe
	public void onDataChanged(ResourceChangedEvent event) {
		loadGalleryImage();
	}

	@Subscribe
	public void onDataChanged(MediaChangedEvent event) {
		loadGalleryImage();
	}
}
