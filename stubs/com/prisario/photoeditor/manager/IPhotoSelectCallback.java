package com.prisario.photoeditor.manager;

import android.os.Parcelable;

import com.prisario.photoeditor.activity.PhotoSelectActivity;
import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.params.PhotoSelectParams;

import java.util.List;

/** Stand-in for the photo editor library: gets the photos chosen in the picker. */
public interface IPhotoSelectCallback extends Parcelable {
    void onPhotoSelect(PhotoSelectActivity activity, List<Photo> photos, PhotoSelectParams params);
}
