/*
 * Fills the shared effect row with an EffectItem's icon and title resources. Selection, taps and
 * scroll memory come from BaseFuAdapter, and no dot or badge ever shows because neither hook is
 * overridden.
 */
package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.effect.EffectItem;
import listener.ItemClickListener;

/** Filter list: thumbnail and name. */
public class FilterAdapter extends BaseFuAdapter<EffectItem> {
    public FilterAdapter(LayoutInflater inflater, int type, ItemClickListener listener) {
        super(inflater, type, listener);
    }

    @Override
    protected void bindItem(ImageView image, TextView title, EffectItem item) {
        image.setImageResource(item.getIcon());
        title.setText(item.getTitle());
    }
}
