/*
 * Asks the platform MimeTypeMap first, then falls back to a short built-in table, then to
 * application/octet-stream. Because of this, callers such as MediaQuery can test the result
 * without a null check.
 */
package mime;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME type of a file from its extension; never null.
 */
public class MimeTypeUtil {
    public static String fromExtension(String extension) {
        String type = null;
        if (extension != null) {
            // Lower-casing first lets "JPG" and "jpg" resolve alike.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        if (type == null && extension != null) {
            switch (extension.toLowerCase(Locale.ROOT)) {
                case "jpg":
                case "jpeg":
                    return "image/jpeg";
                case "png":
                    return "image/png";
                case "webp":
                    return "image/webp";
                case "mp4":
                    return "video/mp4";
                case "avi":
                    return "video/avi";
                default:
                    break;
            }
        }
        return type == null ? "application/octet-stream" : type;
    }

    public static String fromPath(String path) {
        // lastIndexOf takes only the final extension: "a.tar.gz" gives "gz", and a name without a
        // dot gives null and so application/octet-stream.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return fromExtension(dot < 0 ? null : path.substring(dot + 1));
    }
}
