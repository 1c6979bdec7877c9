/*
 * Routes the photos picked on the selection screen to one of five editor screens, chosen by the
 * integer type in the selection params. Each screen gets its own request code, from 17 to 21, and
 * a fresh GoHomeDelegate. Collage and freestyle also get an output directory under DCIM on
 * external storage. The class keeps no fields, so sending it as a Parcelable writes nothing and
 * rebuilds an equal, empty instance.
 */
package com.prisario.camera.utils;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.prisario.photoeditor.activity.PhotoSelectActivity;
import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.photoeditor.manager.GoHomeDelegate;
import com.prisario.photoeditor.manager.IPhotoSelectCallback;
import com.prisario.photoeditor.manager.params.CollageParams;
import com.prisario.photoeditor.manager.params.EditorParams;
import com.prisario.photoeditor.manager.params.FreestyleParams;
import com.prisario.photoeditor.manager.params.MultiFitParams;
import com.prisario.photoeditor.manager.params.PhotoSelectParams;
import com.prisario.photoeditor.manager.params.StitchParams;

import java.util.List;

/**
 * Called back by the selection screen once the user has picked photos.
 */
public class PhotoSelectImp implements IPhotoSelectCallback {

    @Override
    public void onPhotoSelect(PhotoSelectActivity activity, List<Photo> photos, PhotoSelectParams params) {
        // Only the collage and freestyle cases use this directory; the other three editors get no
        // output directory here.
        String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Pictures";

        // 根据选图的用途打开对应的编辑页面
        switch (params.getType()) {
            // The single-photo editor uses only the first photo, so an empty list throws
            // IndexOutOfBoundsException here.
            case 0:
                EditorLauncher.launchEditor(activity, 17,
                        new EditorParams().setImagePath(photos.get(0).getData()).setHomeDelegate(new GoHomeDelegate()));
                break;
            // Type 1 passes the whole list to the collage editor; any type outside 0 to 4 falls
            // through the switch and opens nothing.
            case 1:
                EditorLauncher.launchCollage(activity, 18,
                        new CollageParams().setOutputDir(outputPath).setPhotos(photos).setHomeDelegate(new GoHomeDelegate()));
                break;
            case 2:
                EditorLauncher.launchFreestyle(activity, 19,
                        new FreestyleParams().setOutputDir(outputPath).setPhotos(photos).setHomeDelegate(new GoHomeDelegate()));
                break;
            // Types 3 and 4 pass the full list but no output directory.
            case 3:
                EditorLauncher.launchStitch(activity, 20, new StitchParams().setPhotos(photos).setHomeDelegate(new GoHomeDelegate()));
                break;
            case 4:
                EditorLauncher.launchMultiFit(activity, 21, new MultiFitParams().setPhotos(photos).setHomeDelegate(new GoHomeDelegate()));
                break;
        }
    }

    /**
     * No file descriptors are involved, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No state to write, which matches the Parcel constructor reading nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PhotoSelectImp() {
    }

    protected PhotoSelectImp(Parcel in) {
    }

    /**
     * Rebuilds instances through the Parcel constructor, which ignores the parcel's contents.
     */
    public static final Parcelable.Creator<PhotoSelectImp> CREATOR = new Parcelable.Creator<PhotoSelectImp>() {
        @Override
        public PhotoSelectImp createFromParcel(Parcel source) {
            return new PhotoSelectImp(source);
        }

        @Override
        public PhotoSelectImp[] newArray(int size) {
            return new PhotoSelectImp[size];
        }
    };
}
