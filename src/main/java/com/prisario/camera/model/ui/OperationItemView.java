/*
 * A vertical item with an icon above a label, built from layout_operation_item and set up from XML
 * attributes. The attributes can tint both the icon and the label with one color, and set the icon
 * image, size and padding, the label text, size and top margin. When rotation is enabled by
 * attribute, the item registers with RotationManager only while attached to a window. Any
 * setRotation call shows the label only at rotation 0.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import app.ui.attrs.StyleableAttrIds;

import com.prisario.camera.model.ui.rotate.RotationManager;

import photo.cameraselfie.sweet.camera.R;

public class OperationItemView extends LinearLayout {
	private ImageView mImageView;
	private TextView mTextView;
	private boolean mRotationEnable;

	public OperationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		inflate(context,R.layout.layout_operation_item,this);
		mImageView=findViewById(R.id.operation_item_image);
		mTextView=findViewById(R.id.operation_item_text);
		if (attrs != null) {
			TypedArray t = context.obtainStyledAttributes(attrs, StyleableAttrIds.OPERATION_ITEM_VIEW);
			// Attributes are read by their index in StyleableAttrIds.OPERATION_ITEM_VIEW, and -1
			// marks an attribute that was not given.
			int imageRes = t.getResourceId(1, -1);
			String text = t.getString(5);
			int color = t.getColor(7, -1);
			int textMargin = t.getDimensionPixelOffset(4, -1);
			int imageSize = t.getDimensionPixelOffset(2, -1);
			int imagePadding = t.getDimensionPixelOffset(0, -1);
			int textSize = t.getDimensionPixelOffset(6, -1);
			// Defaults to false, so the item only joins RotationManager when the attribute asks
			// for it.
			mRotationEnable = t.getBoolean(3, mRotationEnable);
			t.recycle();
			if (color != -1) {
				ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(color));
				mTextView.setTextColor(color);
			}
			if (imageRes != -1) {
				mImageView.setImageResource(imageRes);
			}
			if (textMargin != -1) {
				LayoutParams layoutParams = (LayoutParams) mTextView.getLayoutParams();
				layoutParams.topMargin = textMargin;
				mTextView.setLayoutParams(layoutParams);
			}

			if (imageSize != -1) {
				LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
				layoutParams.width = imageSize;
				layoutParams.height = imageSize;
				mImageView.setLayoutParams(layoutParams);
			}
			if (imagePadding != -1) {
				mImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
			}
			if (textSize != -1) {
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			// Set even when the attribute is missing, in which case the label gets a null text.
			mTextView.setText(text);
		}
	}

	public ImageView getImageView() {
		return mImageView;
	}

	public TextView getTextView() {
		return mTextView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mRotationEnable) {
			// Registration is paired with unregistration on detach, so the item is registered only
			// while attached.
			RotationManager.getInstance().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mRotationEnable) {
			RotationManager.getInstance().unregister(this);
		}
	}

	public void onRotationChanged(float rotation) {
		// Only exactly 0 keeps the label visible; 90, 180 or any other angle hides it.
		mTextView.setAlpha(rotation == 0 ? 1 : 0);
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		// Every rotation change, wherever it comes from, also updates the label's visibility.
		onRotationChanged(rotation);
	}
}
