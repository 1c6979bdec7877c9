/*
 * Fills an ImageEntity from a file path and the caller's type, size and date, reading name, mime
 * type, length and times from the file itself.
 */
package com.prisario.gallery.util;

import com.prisario.gallery.entity.ImageEntity;

import java.io.File;

import mime.MimeTypeUtil;

/**
 * Builds a gallery entity for a file path.
 */
public class MediaEntityFactory {
    /** type 1 photo, 3 video; date 0 = the file's time. */
    public static ImageEntity create(String path, int type, int width, int height, long dateTaken) {
        File file = new File(path);
        ImageEntity entity = new ImageEntity();
        entity.setPath(path);
        entity.setType(type);
        entity.setName(file.getName());
        entity.setMimeType(MimeTypeUtil.fromPath(path));
        entity.setSize(file.length());
        entity.setDateModified(file.lastModified());
        // A caller date of 0 falls back to the file's modified time.
        entity.setDateTaken(dateTaken != 0 ? dateTaken : file.lastModified());
        entity.setWidth(width);
        entity.setHeight(height);
        File parent = file.getParentFile();
        // Entries in the same folder share a bucket id, the hash of the lowercased parent path; a
        // path without a parent gets 0.
        entity.setBucketId(parent == null ? 0 : parent.getAbsolutePath().toLowerCase().hashCode());
        return entity;
    }
}
