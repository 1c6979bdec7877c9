package folder;

import java.io.File;

/**
 * A media folder as the gallery indexes it.
 */
public class FolderEntry {
    private final String path;

    private FolderEntry(String path) {
        this.path = path;
    }

    public static FolderEntry fromPath(String path) {
        return new FolderEntry(new File(path).getAbsolutePath());
    }

    public String getPath() {
        return path;
    }
}
