package model;

/** Stand-in for the face-effects SDK's bundle handle: an asset or file path of an effect bundle. */
public class BundleFile {
    private final String path;

    public BundleFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path;
    }
}
