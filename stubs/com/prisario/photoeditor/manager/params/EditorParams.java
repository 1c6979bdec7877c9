package com.prisario.photoeditor.manager.params;

import com.prisario.photoeditor.manager.GoHomeDelegate;

import java.io.Serializable;

/** Stand-in for the photo editor library: single-photo editor arguments. */
public class EditorParams implements Serializable {
    private String imagePath;
    private GoHomeDelegate homeDelegate;

    public EditorParams setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public EditorParams setHomeDelegate(GoHomeDelegate homeDelegate) {
        this.homeDelegate = homeDelegate;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public GoHomeDelegate getHomeDelegate() {
        return homeDelegate;
    }
}
