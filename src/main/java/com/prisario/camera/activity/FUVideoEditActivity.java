package com.prisario.camera.activity;

import android.app.Activity;
import android.content.Intent;

import com.prisario.gallery.entity.ImageEntity;

/**
 * Edit screen of a video: the photo edit screen with the video's first frame, a play button and,
 * unless opened from the save screen, the cut tool.
 */
public class FUVideoEditActivity extends FUEditActivity {
    private static final String KEY_FROM_SAVE = "KEY_FROM_SAVE";

    public static void start(Activity activity, ImageEntity entity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FUVideoEditActivity.class).putExtra(KEY_IMAGE, entity), requestCode);
    }

    /** From the save screen. */
    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, FUVideoEditActivity.class)
                .putExtra(KEY_IMAGE, entityOf(path, 3)).putExtra(KEY_FROM_SAVE, true));
    }

    public boolean isEditFromSave() {
        return getIntent().getBooleanExtra(KEY_FROM_SAVE, false);
    }
}
