package folder;

import java.io.File;

/**
 * A media folder as the gallery indexes it. The bucket id follows MediaStore's rule: the hash of
 * the lower-cased folder path.
 */
public class FolderEntry {
    private final String path;
    private final String name;
    private final int bucketId;

    private FolderEntry(String path) {
        this.path = path;
        this.name = new File(path).getName();
        this.bucketId = path.toLowerCase().hashCode();
    }

    public static FolderEntry fromPath(String path) {
        return new FolderEntry(new File(path).getAbsolutePath());
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getBucketId() {
        return bucketId;
    }
}
