package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * MediaStore lookups by file path.
 */
public class MediaStoreHelper {
    /** The media id of the file, or 0 when MediaStore does not list it. */
    public static long queryMediaId(Context context, String path) {
        try (Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // not readable
        }
        return 0;
    }
}
