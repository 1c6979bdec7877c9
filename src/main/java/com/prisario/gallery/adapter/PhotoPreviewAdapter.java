package com.prisario.gallery.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.prisario.gallery.base.BasePreviewActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.io.File;
import java.util.List;

/**
 * Pages of the preview pager: one image each (a video shows its first frame). A tap shows or
 * hides the screen's controls.
 */
public class PhotoPreviewAdapter extends RecyclerView.Adapter<PhotoPreviewAdapter.Holder> {
    private final BasePreviewActivity activity;
    private final List<ImageEntity> images;

    public PhotoPreviewAdapter(BasePreviewActivity activity, List<ImageEntity> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> activity.changeViewShowHide());
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageEntity entity = images.get(position);
        ImageView view = (ImageView) holder.itemView;
        // sourceType 1: the path is a uri string
        Object source = entity.getSourceType() == 1 ? entity.getPath() : new File(entity.getPath());
        // the file's time in the key: a rotated (rewritten) file is decoded again, not served from the cache
        Glide.with(view).load(source).signature(new ObjectKey(new File(entity.getPath()).lastModified())).into(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
