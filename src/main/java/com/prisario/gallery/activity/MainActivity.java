package com.prisario.gallery.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.MediaChangedEvent;
import event.Subscribe;
import gallery.GalleryManager;

/**
 * Gallery home: every photo and video of the device, newest first; a tap opens the preview.
 */
public class MainActivity extends BaseGalleryActivity {
    private final List<ImageEntity> media = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean needRegisterAppBus() {
        return true;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        android.widget.FrameLayout root = new android.widget.FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(new File(media.get(position).getPath())).into(image);
                image.setOnClickListener(v -> PhotoPreviewActivity.openPreviewActivity(MainActivity.this,
                        new ArrayList<>(media), holder.getAdapterPosition(), null, false));
            }

            @Override
            public int getItemCount() {
                return media.size();
            }
        };
        list.setAdapter(adapter);
        root.addView(list);
        emptyView = new TextView(this);
        emptyView.setText("No photos or videos");
        emptyView.setGravity(android.view.Gravity.CENTER);
        root.addView(emptyView);
        setContentView(root);
        loadData();
    }

    @Override
    protected Object loadDataInBackgroundThread(Object request) {
        return GalleryManager.getInstance().queryAllMedia();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDataLoaded(Object request, Object result) {
        media.clear();
        media.addAll((List<ImageEntity>) result);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onDataChange(MediaChangedEvent event) {
        loadData();
    }
}
