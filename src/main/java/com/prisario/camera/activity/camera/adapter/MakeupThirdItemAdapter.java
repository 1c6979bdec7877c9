/*
 * Fills MakeupThirdItem rows with an icon and a name built from the view's context, under view
 * type 0. Neither hook is overridden, so rows show only selection and never a dot or badge.
 */
package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import listener.ItemClickListener;
import menu.MakeupThirdItem;

/** Makeup menu list of MakeupThirdItem entries: icon and name. */
public class MakeupThirdItemAdapter extends BaseFuAdapter<MakeupThirdItem> {
    public MakeupThirdItemAdapter(LayoutInflater inflater, ItemClickListener<MakeupThirdItem> listener) {
        super(inflater, 0, listener);
    }

    @Override
    protected void bindItem(ImageView image, TextView title, MakeupThirdItem item) {
        image.setImageDrawable(item.getIcon(image.getContext()));
        title.setText(item.getName(image.getContext()));
    }
}
