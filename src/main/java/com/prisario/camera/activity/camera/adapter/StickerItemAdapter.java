/*
 * Renders the stickers of one effect group as tiles, each with a thumbnail, a VIP badge, a
 * download progress view and a selection mark. The list comes from the group passed to setGroup,
 * and a null entry stands for an action tile rather than a sticker. Clicking a sticker either
 * starts its download or, once the progress view reports state 3, passes it to the shared
 * ItemClickListener. Clicking an action tile opens a screen chosen by the group's key. The shared
 * StickerModel records the sticker being downloaded and tells updateSelect which sticker is
 * selected.
 */
package com.prisario.camera.activity.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.FURemoveStickerActivity;
import com.prisario.camera.activity.VideoSelectActivity;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.model.download.DownloadManager;
import com.prisario.camera.model.download.DownloadProgressView;
import com.prisario.face.entity.StickerItem;
import com.prisario.photoeditor.model.download.DownloadDialog;
import com.lb.library.DebugConfig;
import com.lb.library.ListUtil;
import com.lb.library.ToastUtil;
import com.lb.library.ViewUtil;

import app.effect.EffectGroup;

import image.ImageLoader;
import download.DownloadListener;
import session.StickerModel;
import listener.ItemClickListener;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

public class StickerItemAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final StickerModel controller;
    private final ItemClickListener clickListener;
    private EffectGroup group;
    private List items;

    public StickerItemAdapter(Activity activity, StickerModel controller, ItemClickListener clickListener) {
        this.activity = activity;
        this.controller = controller;
        this.clickListener = clickListener;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields type 0 and a sticker type 1, though onCreateViewHolder inflates the
        // same layout for both.
        return items.get(position) == null ? 0 : 1;
    }

    /**
     * The group is kept as well as its list because bind and onClick read its key to handle action
     * tiles.
     */
    public void setGroup(EffectGroup group) {
        this.group = group;
        this.items = group.getItems();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Any payload, such as the "BORDER" one sent by EffectGroupAdapter, only refreshes the
        // selection mark.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((EffectHolder) holder).updateSelect();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectHolder(inflater.inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EffectHolder) holder).bind((StickerItem) items.get(position));
    }

    private class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DownloadListener {
        private final AppCompatImageView mImageView;
        private final ImageView mSelectedView;
        private final DownloadProgressView mDownloadProgressView;
        private final View mVipView;
        private StickerItem mStickerItem;

        public EffectHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.effect_image);
            mSelectedView = itemView.findViewById(R.id.effect_selected);
            mDownloadProgressView = itemView.findViewById(R.id.effect_progress);
            mVipView = itemView.findViewById(R.id.effect_vip);
            itemView.setOnClickListener(this);
        }

        public void bind(StickerItem stickerItem) {
            this.mStickerItem = stickerItem;
            // vip标识
            ViewUtil.setGone(mVipView, stickerItem == null || !stickerItem.isVip());
            if (stickerItem != null) {
                ImageLoader.loadSticker(mImageView, stickerItem, 0);
                mDownloadProgressView.bindStickerItem(stickerItem);
                // 判断下载

                if (!"Custom".equals(group.getKey())) {
                    // Tiles of the "Custom" group are not registered for download events; tiles of
                    // every other group are, and results arrive in onDownloadEnd.
                    DownloadManager.addListener(stickerItem, this);
                }
                updateSelect();
            } else {
                // Action tiles have no selection or progress, so both views are hidden through
                // alpha, which leaves the tile's layout unchanged.
                mSelectedView.setAlpha(0f);
                mDownloadProgressView.setAlpha(0f);
                // 特殊类型处理
                String key = group.getKey();
                // 我的贴纸
                if ("My".equals(key)) {
                    mImageView.setImageResource(R.drawable.vector_my_sticker_remove);
                } else if ("Custom".equals(key)) {
                    mImageView.setImageResource(R.drawable.vector_custom_segment_add);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (mStickerItem != null) {
                if (DebugConfig.DEBUG && mStickerItem.getDebugInfo() != null) {
                    ToastUtil.show(itemView.getContext(), mStickerItem.getDebugInfo());
                }
                // State 0 starts a download and shows state 1 at once. Only state 3 reaches the
                // click listener; any other state ignores the tap.
                if (mDownloadProgressView.getState() == 0) {
                    // 显示下载中
                    mDownloadProgressView.setState(1);
                    // 赋值当前操作的贴纸
                    controller.setOperatingSticker(mStickerItem);
                    // This holder is passed as the DownloadListener, so the outcome comes back
                    // through its onDownloadEnd.
                    DownloadManager.download((BaseActivity) mImageView.getContext(), mStickerItem, EffectHolder.this);
                } else if (mDownloadProgressView.getState() == 3) {
                    clickListener.onItemClick(mStickerItem, v, getAdapterPosition());
                }
            } else {
                String key = group.getKey();
                // For the "My" group the remove-sticker screen opens only when the group's list
                // has entries.
                if ("My".equals(key)) {
                    List stickerItems = items;
                    if (ListUtil.size(stickerItems) > 0) {
                        FURemoveStickerActivity.open(itemView.getContext(), ListUtil.remove(stickerItems, null, 1));
                    }
                } else if ("Custom".equals(key)) {
                    // The "Custom" group's action tile opens VideoSelectActivity from the
                    // adapter's activity.
                    VideoSelectActivity.open(activity, 0);
                }
            }
        }

        @Override
        public void onDownloadStart(String name) {

        }

        @Override
        public void onDownloadProgress(String name, long current, long total) {

        }

        @Override
        public void onDownloadEnd(String name, int code) {
            // The result is ignored unless the name matches the sticker bound now, which keeps a
            // holder that was rebound to another sticker from reacting to an earlier sticker's
            // result.
            if (DownloadManager.isSameItem(name, mStickerItem)) {
                // Code 2 shows the download dialog and code 1 shows a download_failed toast; other
                // codes do nothing here.
                if (code == 2) {
                    DownloadDialog.show((Activity) itemView.getContext());
                } else if (code == 1) {
                    ToastUtil.show(itemView.getContext(), R.string.download_failed, 500);
                }
            }
        }

        /**
         * The sticker is compared with the model's selected sticker through equals; action tiles
         * keep the alpha of 0 set in bind.
         */
        public void updateSelect() {
            if (mStickerItem != null) {
                boolean selected = mStickerItem.equals(controller.getSelected());
                mSelectedView.setAlpha(selected ? 1f : 0f);
            }
        }
    }
}
