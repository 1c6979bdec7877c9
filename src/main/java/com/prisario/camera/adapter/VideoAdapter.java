/*
 * Shows the activity's media as square, centre-cropped thumbnails. setData swaps the list and
 * rebinds every row, and onBindViewHolder loads each path with Glide and remembers the entity in
 * its holder. A tap passes that entity to VideoSelectActivity.notifyAddPath. Cells are plain image
 * views built in code rather than inflated layouts.
 */
package com.prisario.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisario.camera.activity.VideoSelectActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * Grid of media thumbnails of VideoSelectActivity; a tap hands the item to the activity.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final VideoSelectActivity activity;
    /**
     * Null until setData is called. getItemCount reports 0 then, so no bind reads it.
     */
    private List<ImageEntity> data;

    public VideoAdapter(VideoSelectActivity activity) {
        this.activity = activity;
    }

    public void setData(List<ImageEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell takes the full width of its span with wrapped height, and SquareImageView then
        // makes the height equal the width.
        ImageView view = new SquareImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageEntity entity = data.get(position);
        // The holder keeps the entity itself rather than the position, so a tap reports the item
        // last bound to this cell.
        holder.entity = entity;
        // Glide is tied to the activity, so loads follow its lifecycle, and loading_fail shows
        // during loading and on failure.
        Glide.with(activity).load(entity.getPath()).centerCrop().placeholder(R.drawable.loading_fail)
                .error(R.drawable.loading_fail).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageEntity entity;

        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet has no entity, and its taps are ignored.
            if (entity != null) {
                activity.notifyAddPath(entity);
            }
        }
    }

    /** A cell as high as it is wide. */
    static class SquareImageView extends AppCompatImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the measured height follow the
            // width; for example, a 360 px wide cell is laid out 360 px high.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
