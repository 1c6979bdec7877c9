/*
 * Turns a uri into a file path: a file uri gives its path directly, and a content uri is asked for
 * its DATA column. It then picks video or image by MIME type, looks up the MediaStore id (0 when
 * the file is unlisted) and lets EntityInfoLoader fill in size and date.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.MediaEntityFactory;

import java.io.File;

import mime.MimeTypeUtil;

/**
 * Resolves a content or file uri to a gallery entity; null when it is not a media file on the
 * device.
 */
public class MediaQuery {
    public static ImageEntity getImageEntity(Context context, Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    path = c.getString(0);
                }
            } catch (RuntimeException ignored) {
                // provider without a _data column
            }
        }
        // Any other scheme, an empty cursor or a path whose file no longer exists ends here with
        // null.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        String type = MimeTypeUtil.fromPath(path);
        // fromPath never returns null. An unknown extension gives application/octet-stream and so
        // TYPE_IMAGE, while "clip.MP4" gives video/mp4 and TYPE_VIDEO.
        ImageEntity entity = MediaEntityFactory.create(path, type.startsWith("video") ? ImageEntity.TYPE_VIDEO : ImageEntity.TYPE_IMAGE, 0, 0, 0L);
        entity.setId(MediaStoreHelper.queryMediaId(context, path));
        EntityInfoLoader.load(entity);
        return entity;
    }
}
