package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.face.entity.BeautyItem;

import listener.ItemClickListener;

/** Skin (type 0) or face shape (type 1) adjustments; a dot marks items away from their default. */
public class BeautyAdapter extends BaseFuAdapter<BeautyItem> {
    public BeautyAdapter(LayoutInflater inflater, int type, ItemClickListener listener) {
        super(inflater, type, listener);
    }

    @Override
    protected void bindItem(ImageView image, TextView title, BeautyItem item) {
        image.setImageResource(item.getIcon());
        title.setText(item.getTitle());
    }

    @Override
    protected boolean isChanged(BeautyItem item) {
        return Math.abs(item.getValue() - item.getDefaultValue()) > 0.001f;
    }

    /** True when any item is not at its default value (the reset button shows). */
    public boolean hasUnselectedItem() {
        for (BeautyItem item : getItems()) {
            if (isChanged(item)) {
                return true;
            }
        }
        return false;
    }
}
