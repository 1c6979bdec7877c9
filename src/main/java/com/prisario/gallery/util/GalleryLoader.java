package com.prisario.gallery.util;

import gallery.GalleryManager;

/**
 * Warms the gallery's media index on a background thread.
 */
public class GalleryLoader {
    public static void load() {
        GalleryManager.getInstance().queryAllMedia();
    }
}
