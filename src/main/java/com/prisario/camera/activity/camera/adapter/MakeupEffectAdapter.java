/*
 * Lists makeup looks under the fixed view type 4. Each icon is loaded either as a drawable id
 * written in digits or through Glide, and VIP looks show the paid badge. When nothing was selected
 * here, getState reports the makeup model's current look instead.
 */
package com.prisario.camera.activity.camera.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import listener.ItemClickListener;
import model.MakeupEffect;
import photo.cameraselfie.sweet.camera.R;
import session.MakeupModel;

/** Makeup looks; view type 4 marks this list. The icon is a URL or a drawable id as text. */
public class MakeupEffectAdapter extends BaseFuAdapter<MakeupEffect> {
    private final MakeupModel makeupModel;

    public MakeupEffectAdapter(MakeupModel makeupModel, LayoutInflater inflater, ItemClickListener listener) {
        super(inflater, 4, listener);
        this.makeupModel = makeupModel;
    }

    @Override
    protected void bindItem(ImageView image, TextView title, MakeupEffect item) {
        String icon = item.getIconUrl();
        // A digit-only string is parsed as a resource id. Anything else goes to Glide, with
        // loading_fail as both placeholder and error image.
        if (icon != null && TextUtils.isDigitsOnly(icon) && !icon.isEmpty()) {
            image.setImageResource(Integer.parseInt(icon));
        } else {
            Glide.with(image).load(icon).placeholder(R.drawable.loading_fail).error(R.drawable.loading_fail).into(image);
        }
        title.setText(item.getNameRes());
    }

    @Override
    public MakeupEffect getState() {
        // Only getState is overridden. bindState reads the base field directly, so the highlighted
        // row still follows setState alone.
        MakeupEffect state = super.getState();
        return state != null ? state : makeupModel.getCurrentEffect();
    }

    @Override
    protected boolean isPaid(MakeupEffect item) {
        return item.isVip();
    }
}
