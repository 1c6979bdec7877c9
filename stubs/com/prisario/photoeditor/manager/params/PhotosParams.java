package com.prisario.photoeditor.manager.params;

import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.GoHomeDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the photo editor library: arguments shared by the several-photo editors. */
public abstract class PhotosParams<T extends PhotosParams<T>> implements Serializable {
    private ArrayList<Photo> photos = new ArrayList<>();
    private GoHomeDelegate homeDelegate;
    private String outputDir;

    @SuppressWarnings("unchecked")
    public T setPhotos(List<Photo> photos) {
        this.photos = new ArrayList<>(photos);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setHomeDelegate(GoHomeDelegate homeDelegate) {
        this.homeDelegate = homeDelegate;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return (T) this;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public GoHomeDelegate getHomeDelegate() {
        return homeDelegate;
    }
}
