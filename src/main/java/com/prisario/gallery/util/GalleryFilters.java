/*
 * Immutable pair of flags telling a media query whether to take images, videos or both; three
 * shared presets cover the usual cases, and DEFAULT takes images only.
 */
package com.prisario.gallery.util;

/**
 * Which media a gallery query takes: photos, videos or both.
 */
public class GalleryFilters {
    public static final GalleryFilters DEFAULT = new GalleryFilters(true, false);
    public static final GalleryFilters VIDEOS = new GalleryFilters(false, true);
    public static final GalleryFilters ALL = new GalleryFilters(true, true);
    private final boolean images;
    private final boolean videos;

    public GalleryFilters(boolean images, boolean videos) {
        this.images = images;
        this.videos = videos;
    }

    public boolean includesImages() {
        return images;
    }

    public boolean includesVideos() {
        return videos;
    }
}
