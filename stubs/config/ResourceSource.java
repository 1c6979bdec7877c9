package config;

/** Stand-in for the photo editor library: one resource list (local asset path, or remote url + local file, each with its version). */
public class ResourceSource {
    public final String path;
    public final String url;
    public final String file;
    public final String versionPath;
    public final String versionUrl;
    public final String versionFile;

    public ResourceSource(String path) {
        this(path, null, null, null, null, null);
    }

    public ResourceSource(String path, String url, String file, String versionPath, String versionUrl, String versionFile) {
        this.path = path;
        this.url = url;
        this.file = file;
        this.versionPath = versionPath;
        this.versionUrl = versionUrl;
        this.versionFile = versionFile;
    }
}
