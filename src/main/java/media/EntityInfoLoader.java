/*
 * MediaQuery calls this once an entity exists. It reads only the file header and the EXIF tags,
 * never the full image, and returns at once for videos.
 */
package media;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import com.prisario.gallery.entity.ImageEntity;

/**
 * Fills a photo entity's size and date taken from the file itself.
 */
public class EntityInfoLoader {
    public static void load(ImageEntity entity) {
        if (entity.isVideo()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no bitmap is allocated; decodeFile returns null, but
        // outWidth and outHeight are still filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(entity.getPath(), options);
        entity.setWidth(options.outWidth);
        entity.setHeight(options.outHeight);
        try {
            ExifInterface exif = new ExifInterface(entity.getPath());
            Long taken = exif.getDateTimeOriginal();
            // Without an original date tag, the entity keeps its earlier date taken.
            if (taken != null) {
                entity.setDateTaken(taken);
            }
        } catch (Exception ignored) {
            // no readable EXIF
        }
    }
}
