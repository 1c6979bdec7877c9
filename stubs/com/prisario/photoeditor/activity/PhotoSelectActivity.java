package com.prisario.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.photoeditor.manager.IPhotoSelectCallback;
import com.prisario.photoeditor.manager.params.PhotoSelectParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the photo editor library: the photo picker. It lists the photos of the app's GalleryDataSource
 * (only the chosen group's folder when one is set); once as many photos as asked are chosen, or on
 * "Done", the choice goes to the callback, or back as a result (extra "photos", the paths). */
public class PhotoSelectActivity extends Activity {
    public static final String EXTRA_PARAMS = "photo_select_params";
    public static final String EXTRA_CALLBACK = "photo_select_callback";
    private final List<Photo> photos = new ArrayList<>();
    private final List<Photo> selected = new ArrayList<>();
    private PhotoSelectParams params;
    private IPhotoSelectCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (PhotoSelectParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new PhotoSelectParams();
        }
        callback = getIntent().getParcelableExtra(EXTRA_CALLBACK);
        EditorLauncher launcher = EditorLauncher.getInstance();
        if (launcher != null && launcher.getConfig().galleryDataSource != null) {
            for (Object o : launcher.getConfig().galleryDataSource.getGalleryImages()) {
                Photo photo = (Photo) o;
                File parent = new File(photo.getData()).getParentFile();
                if (params.getGroup() == null || (parent != null && parent.getPath().equals(params.getGroup()))) {
                    photos.add(photo);
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> deliver());
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new PhotoAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Photo photo = photos.get(position);
            if (!selected.remove(photo)) {
                selected.add(photo);
            }
            view.setAlpha(selected.contains(photo) ? 0.5f : 1f);
            if (selected.size() >= params.getSelectCount()) {
                deliver();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void deliver() {
        if (selected.isEmpty()) {
            return;
        }
        if (callback != null) {
            callback.onPhotoSelect(this, new ArrayList<>(selected), params);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo p : selected) {
                paths.add(p.getData());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("photos", paths));
        }
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(Color.LTGRAY);
            view.setAlpha(selected.contains(photos.get(position)) ? 0.5f : 1f);
            Glide.with(view).load(new File(photos.get(position).getData())).into(view);
            return view;
        }
    }
}
