package com.prisario.photoeditor.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prisario.photoeditor.activity.EditorActivity;
import com.prisario.photoeditor.activity.PhotoSelectActivity;
import com.prisario.photoeditor.activity.PosterListActivity;
import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.params.CollageParams;
import com.prisario.photoeditor.manager.params.EditorParams;
import com.prisario.photoeditor.manager.params.FreestyleParams;
import com.prisario.photoeditor.manager.params.MultiFitParams;
import com.prisario.photoeditor.manager.params.PhotoSelectParams;
import com.prisario.photoeditor.manager.params.PhotosParams;
import com.prisario.photoeditor.manager.params.PosterParams;
import com.prisario.photoeditor.manager.params.StitchParams;
import com.prisario.photoeditor.model.download.DownloadPaths;

import java.util.ArrayList;

import config.EditorConfigBuilder;

/** Stand-in for the photo editor library: its entry points. The picker lists photos through the app's GalleryDataSource;
 * the editor, collage, freestyle, stitch, multi-fit and poster screens show what they were given. */
public class EditorLauncher {
    public static boolean enabled;
    private static EditorLauncher instance;
    private final EditorConfigBuilder config;
    private boolean adEnabled;
    private boolean proLocked;

    private EditorLauncher(EditorConfigBuilder config) {
        this.config = config;
    }

    public static void init(Context context, EditorConfigBuilder config) {
        instance = new EditorLauncher(config);
        instance.adEnabled = config.debugMode;
        instance.proLocked = config.debugMode;
        DownloadPaths.init(context);
        if (config.initListener != null) {
            config.initListener.initPhotoEditor();
        }
    }

    public static EditorLauncher getInstance() {
        return instance;
    }

    public EditorConfigBuilder getConfig() {
        return config;
    }

    public EditorLauncher setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
        return this;
    }

    public EditorLauncher setProLocked(boolean proLocked) {
        this.proLocked = proLocked;
        return this;
    }

    public static void startPhotoSelect(Activity activity, int requestCode, PhotoSelectParams params) {
        startPhotoSelectWithListener(activity, requestCode, null, params);
    }

    public static void startPhotoSelectWithListener(Activity activity, int requestCode, IPhotoSelectCallback callback,
                                                    PhotoSelectParams params) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_PARAMS, params);
        intent.putExtra(PhotoSelectActivity.EXTRA_CALLBACK, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPosterList(Activity activity, int requestCode, PosterParams params) {
        activity.startActivityForResult(new Intent(activity, PosterListActivity.class), requestCode);
    }

    public static void startPoster(Activity activity, int requestCode, PosterParams params) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(params.getTemplate().getUnzipPath() + "/preview");
        EditorActivity.open(activity, requestCode, "Poster", paths, null);
    }

    public static void launchEditor(Activity activity, int requestCode, EditorParams params) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(params.getImagePath());
        EditorActivity.open(activity, requestCode, "Edit", paths, params.getHomeDelegate());
    }

    public static void launchCollage(Activity activity, int requestCode, CollageParams params) {
        launchPhotos(activity, requestCode, "Collage", params);
    }

    public static void launchFreestyle(Activity activity, int requestCode, FreestyleParams params) {
        launchPhotos(activity, requestCode, "Freestyle", params);
    }

    public static void launchStitch(Activity activity, int requestCode, StitchParams params) {
        launchPhotos(activity, requestCode, "Stitch", params);
    }

    public static void launchMultiFit(Activity activity, int requestCode, MultiFitParams params) {
        launchPhotos(activity, requestCode, "Multi-fit", params);
    }

    private static void launchPhotos(Activity activity, int requestCode, String title, PhotosParams<?> params) {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : params.getPhotos()) {
            paths.add(photo.getData());
        }
        EditorActivity.open(activity, requestCode, title, paths, params.getHomeDelegate());
    }
}
