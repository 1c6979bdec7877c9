/*
 * Stands in for the device's media store under Robolectric. install registers the provider under
 * MediaStore's authority. addPhoto writes a small JPEG into DCIM/Camera and inserts its path
 * through the app's content resolver. insert derives the remaining columns from the file and
 * stores the row in one in-memory SQLite table. query, delete and update act on that same table
 * whatever the URI, so images and videos share it and are told apart only by media_type.
 */
package photo.cameraselfie.sweet.camera;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The device's media store in tests (Robolectric has none): MediaStore's provider over an in-memory
 * table that fills media type, bucket, name and date from the file, as the real one does.
 */
public class MediaStoreFake extends ContentProvider {
    /**
     * Holds every inserted row. It is created in onCreate and lives only as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    /**
     * addPhoto needs this registration, so that its resolver insert reaches this provider's table.
     */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
    }

    /** A real JPEG of one colour in DCIM/Camera, taken at the given time (s), added to the store. */
    public static File addPhoto(String name, int color, long time) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // time is in seconds but lastModified takes milliseconds. For example, time 90 becomes
        // 90000 ms, and insert divides by 1000 to store date_modified 90.
        file.setLastModified(time * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        AppFlow.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so the table starts empty each time the
        // provider is created.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, _display_name TEXT,"
                + " mime_type TEXT, date_modified INTEGER, datetaken INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                + " bucket_id INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        ContentValues row = new ContentValues(values);
        // The type comes from the URI only: a path containing "/video/" gives the video type, and
        // anything else, including the images URI used by addPhoto, gives the image type.
        row.put("media_type", uri.getPath().contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // Hashing the lowercased absolute parent path gives all files in one folder the same
        // bucket_id. Paths that differ only in letter case also share a bucket.
        row.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        row.put("_display_name", file.getName());
        row.put("date_modified", file.lastModified() / 1000);
        row.put("_size", file.length());
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // An item URI that ends in digits, such as .../media/7, replaces any given selection with
        // _id=7. The args are still passed on unchanged.
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=" + ContentUris.parseId(uri);
        }
        return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
