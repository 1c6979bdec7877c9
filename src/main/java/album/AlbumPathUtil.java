package album;

import java.io.File;

/**
 * Maps a save folder to the path of the gallery album (bucket) holding its files.
 */
public final class AlbumPathUtil {

    private AlbumPathUtil() {
    }

    /** The album of a folder is the folder itself, as an absolute path without a trailing slash. */
    public static String getAlbumPath(String savePath) {
        return new File(savePath).getAbsolutePath();
    }
}
