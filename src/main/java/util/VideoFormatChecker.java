/*
 * Checks the text after a path's last dot, lowercased, against a fixed list of image and video
 * extensions.
 */
package util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells whether the editors can open a media file, by its extension.
 */
public final class VideoFormatChecker {
    private static final List<String> SUPPORTED = Arrays.asList(
            "jpg", "jpeg", "png", "webp", "bmp", "mp4", "3gp", "m4v", "webm", "mkv", "avi");

    private VideoFormatChecker() {
    }

    public static boolean isSupported(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // A path with no dot gives false. "a/b.MP4" yields "mp4" and true. A trailing dot yields
        // an empty extension and false.
        return dot >= 0 && SUPPORTED.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
