/*
 * Shows each effect group as one page holding its own five-column sticker grid: this outer adapter
 * supplies groups and an inner StickerItemAdapter supplies stickers. A full bind hands the group
 * to the holder's inner adapter, which then binds the sticker tiles. Selection marks are refreshed
 * without rebinding. refreshBorders sends a "BORDER" payload to every page, the payload bind calls
 * GroupHolder.updateSelect, and that forwards the same payload to every tile of the inner grid.
 * The StickerModel and click listener given to the constructor are shared by every inner adapter.
 */
package com.prisario.camera.activity.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.model.ui.EmptyRecyclerView;
import com.lb.library.DisplayUtil;
import com.lb.library.ListUtil;

import app.effect.EffectGroup;

import java.util.List;

import session.StickerModel;
import listener.ItemClickListener;

import photo.cameraselfie.sweet.camera.R;

public class EffectGroupAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Cell spacing: 64dp converted to pixels once and used by the item decoration of every page.
     */
    private final int itemSpacing;
    private final ItemClickListener clickListener;
    private final StickerModel stickerModel;
    private List groups;

    public EffectGroupAdapter(Activity activity, StickerModel stickerModel, ItemClickListener clickListener) {
        this.activity = activity;
        this.stickerModel = stickerModel;
        inflater = activity.getLayoutInflater();
        this.clickListener = clickListener;
        itemSpacing = DisplayUtil.dp2px(activity, 64f);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(groups);
    }

    /**
     * A position outside the list returns the literal "Unknown", so such an index never reaches
     * groups.get.
     */
    public CharSequence getPageTitle(int position) {
        if (ListUtil.isInvalidIndex(groups, position)) {
            return "Unknown";
        }
        EffectGroup group = (EffectGroup) groups.get(position);
        return group.getTitle(activity);
    }

    public List getGroups() {
        return groups;
    }

    /**
     * With zero pages nothing is notified.
     */
    public void refreshBorders() {
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count, "BORDER");
        }
    }

    public void bindGroup(GroupHolder holder, int position) {
        holder.bind((EffectGroup) groups.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGroup((GroupHolder) holder, position);
    }

    /**
     * An empty payload list means a full rebind; any payload, whatever its value, only refreshes
     * the selection marks.
     */
    public void bindGroupPayload(GroupHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            bindGroup(holder, position);
        } else {
            holder.updateSelect();
        }
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(inflater.inflate(R.layout.item_effect_group, parent, false));
    }

    /**
     * Only the list reference is replaced and no notify is sent here, so the caller must notify
     * the adapter after swapping groups.
     */
    public void setGroups(List groups) {
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindGroupPayload((GroupHolder) holder, position, payloads);
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        private final EmptyRecyclerView recyclerView;
        private final StickerItemAdapter adapter;

        /**
         * The inner adapter is built once per holder, and later binds only swap its group, so the
         * layout manager and decoration set here stay on the recycled view.
         */
        public GroupHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.effect_item_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            recyclerView.addItemDecoration(new SpacingItemDecoration(true, itemSpacing));
            recyclerView.setEmptyView(itemView.findViewById(R.id.effect_item_empty));

            adapter = new StickerItemAdapter(activity, stickerModel, clickListener);
            recyclerView.setAdapter(adapter);
        }

        public void bind(EffectGroup group) {
            adapter.setGroup(group);
        }

        public void updateSelect() {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "BORDER");
            }
        }
    }
}
