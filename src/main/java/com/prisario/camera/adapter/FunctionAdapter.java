/*
 * Lists the VIP benefits. Each VipFunction supplies an icon and a text resource, which
 * onBindViewHolder puts into an item_vip_function row held by Holder. The list is fixed at
 * construction and the adapter never sends a notify call.
 */
package com.prisario.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.VipFunction;
import photo.cameraselfie.sweet.camera.R;

/**
 * The VIP benefits of the purchase screen.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * Kept as passed in and read on every bind and count, so it must not be null.
     */
    private final List<VipFunction> functions;

    public FunctionAdapter(LayoutInflater inflater, List<VipFunction> functions) {
        this.inflater = inflater;
        this.functions = functions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_vip_function, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VipFunction function = functions.get(position);
        holder.icon.setImageResource(function.getIconRes());
        holder.text.setText(function.getTextRes());
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so each bind only sets resources.
            icon = itemView.findViewById(R.id.vip_function_icon);
            text = itemView.findViewById(R.id.vip_function_text);
        }
    }
}
