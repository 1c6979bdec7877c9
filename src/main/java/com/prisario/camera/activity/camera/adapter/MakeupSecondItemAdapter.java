/*
 * Fills MakeupSecondItem rows with an icon and a name built from the view's context, under view
 * type 0. Premium items show the paid badge, and the dot never appears because isChanged keeps the
 * base default of false.
 */
package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import listener.ItemClickListener;
import menu.MakeupSecondItem;

/** Makeup menu list of MakeupSecondItem entries: icon and name. */
public class MakeupSecondItemAdapter extends BaseFuAdapter<MakeupSecondItem> {
    public MakeupSecondItemAdapter(LayoutInflater inflater, ItemClickListener<MakeupSecondItem> listener) {
        super(inflater, 0, listener);
    }

    @Override
    protected void bindItem(ImageView image, TextView title, MakeupSecondItem item) {
        image.setImageDrawable(item.getIcon(image.getContext()));
        title.setText(item.getName(image.getContext()));
    }

    @Override
    protected boolean isPaid(MakeupSecondItem item) {
        return item.isPremium();
    }
}
