/*
 * Resolves an intent's uri to a readable local path plus a MIME type. The uri comes from the
 * intent data, or from EXTRA_STREAM when the data is absent. parse first looks for a direct path,
 * either a file uri or a content provider's DATA column, and drops it if it cannot be read. When
 * no path remains, or Options asks for a copy, it streams the content into Options.directory. The
 * type comes from the intent first, then from the resolver, then from the final path. Options is
 * configured with chained setters before the call.
 */
package intentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.lb.library.AppHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import mime.MimeTypeUtil;

/**
 * Turns an external VIEW/EDIT/SEND intent into a readable file path and its MIME type. A content
 * uri without a file path behind it is copied into the options' directory (with setCopy(true)
 * always).
 */
public class IntentFileParser {
    /**
     * Builds the intent_files folder under the cache directory of the context held by AppHolder.
     * It does not create the folder; parse does that with mkdirs.
     */
    public static String defaultDirectory() {
        return new File(AppHolder.getInstance().getContext().getCacheDir(), "intent_files").getPath();
    }

    public static Result parse(Context context, Intent intent, Options options) {
        // A null intent returns a failed Result here, before intent.getType further down is
        // reached.
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null && intent != null) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri == null) {
            return new Result(null, null);
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        String name = null;
        // A uri with no scheme is read as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A provider may have no DATA column or may throw. In either case path stays null and
            // only the copy branch below can still produce one.
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int data = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    int display = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    path = data >= 0 ? c.getString(data) : null;
                    name = display >= 0 ? c.getString(display) : null;
                }
            } catch (RuntimeException ignored) {
                // provider refused the query
            }
        }
        // A DATA path the app cannot read is dropped, so the content is copied instead if a
        // directory is set.
        if (path != null && !new File(path).canRead()) {
            path = null;
        }
        String type = intent.getType();
        if (type == null) {
            try {
                type = resolver.getType(uri);
            } catch (RuntimeException ignored) {
                // no type from the provider
            }
        }
        // Copies when no usable path exists or a copy is forced, but only with a target directory.
        // With a null directory and no path, the Result fails.
        if ((path == null || options.copy) && options.directory != null) {
            if (name == null) {
                // Falls back to the final name part of the uri's last segment, or to "file". A
                // file of the same name in the directory is overwritten.
                name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
            }
            File dir = new File(options.directory);
            dir.mkdirs();
            File out = new File(dir, name);
            // A null stream or any read or write error ends in the catch below.
            try (InputStream in = resolver.openInputStream(uri); OutputStream o = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    o.write(buf, 0, n);
                }
                path = out.getPath();
            } catch (Exception e) {
                // Removes the partial copy so no truncated file is left behind or returned as the
                // path.
                out.delete();
                path = null;
            }
        }
        if (path != null && (type == null || type.endsWith("/*"))) {
            type = MimeTypeUtil.fromPath(path);
        }
        return new Result(path, type);
    }

    public static class Options {
        String directory;
        boolean copy;

        public Options setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Options setCopy(boolean copy) {
            this.copy = copy;
            return this;
        }
    }

    public static class Result {
        private final String path;
        private final String mimeType;

        Result(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType == null ? "" : mimeType;
        }

        /**
         * Success only means a path was found or copied; the MIME type may still be empty.
         */
        public boolean isSuccess() {
            return path != null;
        }

        public String getPath() {
            return path;
        }

        /** Never null. */
        public String getMimeType() {
            return mimeType;
        }
    }
}
