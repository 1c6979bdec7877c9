package com.prisario.gallery.activity;

import android.graphics.Color;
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
import com.prisario.gallery.util.ImageOperationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.MediaChangedEvent;
import event.Subscribe;
import gallery.GalleryManager;

/**
 * Gallery home: every photo and video of the device, newest first; a tap opens the preview. The
 * trash entry shows while deleted media wait in the trash.
 */
public class MainActivity extends BaseGalleryActivity {
    private final List<ImageEntity> media = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;
    private TextView trashView;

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
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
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
        trashView = new TextView(this);
        trashView.setText("Trash");
        trashView.setTextColor(Color.WHITE);
        trashView.setBackgroundColor(0x99000000);
        trashView.setPadding(32, 24, 32, 24);
        trashView.setVisibility(View.GONE);
        trashView.setOnClickListener(v -> PhotoPreviewTrashActivity.openPreviewActivity(this,
                ImageOperationUtil.queryTrash(this), 0));
        root.addView(trashView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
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
        trashView.setVisibility(ImageOperationUtil.queryTrash(this).isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onDataChange(MediaChangedEvent event) {
        loadData();
    }
}
