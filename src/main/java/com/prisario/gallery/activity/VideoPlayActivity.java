package com.prisario.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.io.File;

/**
 * Plays one video with the system media controls.
 */
public class VideoPlayActivity extends BaseGalleryActivity {
    private static final String EXTRA_PATH = "path";

    public static void openVideo(Activity activity, ImageEntity entity) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra(EXTRA_PATH, entity.getPath()));
    }

    /** The player stays in its day look. */
    public boolean getNightMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        VideoView video = new VideoView(this);
        setContentView(video);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path == null) {
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        video.start();
    }
}
