/*
 * Fills MakeupItem rows with an icon and a name built from the view's context, under view type 0.
 * Every item whose isDefault is false gets the dot, and no row shows the paid badge.
 */
package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import listener.ItemClickListener;
import menu.MakeupItem;

/** Makeup menu list of MakeupItem entries: icon and name. */
public class MakeupItemAdapter extends BaseFuAdapter<MakeupItem> {
    public MakeupItemAdapter(LayoutInflater inflater, ItemClickListener<MakeupItem> listener) {
        super(inflater, 0, listener);
    }

    @Override
    protected void bindItem(ImageView image, TextView title, MakeupItem item) {
        image.setImageDrawable(item.getIcon(image.getContext()));
        title.setText(item.getName(image.getContext()));
    }

    @Override
    protected boolean isChanged(MakeupItem item) {
        return !item.isDefault();
    }
}
