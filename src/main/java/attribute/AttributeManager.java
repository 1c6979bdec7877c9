package attribute;

/**
 * Keeps the folder where photo attributes are cached.
 */
public class AttributeManager {
    private static final AttributeManager INSTANCE = new AttributeManager();
    private String cacheDir;

    public static AttributeManager getInstance() {
        return INSTANCE;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }
}
