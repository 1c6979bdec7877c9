package com.prisario.gallery.util;

import com.prisario.gallery.entity.ImageEntity;

import java.util.Comparator;

/**
 * Gallery-wide order and opening position.
 */
public class GalleryUtil {
    /** Newest first. */
    public static Comparator<ImageEntity> sortComparator =
            (a, b) -> Long.compare(b.getDateTaken(), a.getDateTaken());
    /** Whether a preview without a chosen item opens at the last one. */
    public static boolean startAtEnd = false;
}
