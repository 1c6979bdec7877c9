package com.prisario.photoeditor.manager;

import com.prisario.photoeditor.entity.Album;
import com.prisario.photoeditor.entity.Photo;

import java.util.List;

/** Stand-in for the photo editor library: where the editor gets the device's photos (the app supplies it). */
public interface GalleryDataSource {
    List getGalleryImages();

    List getGalleryGroups();

    void insertPhoto(Photo photo);

    List getAlbumImages(Album album);
}
