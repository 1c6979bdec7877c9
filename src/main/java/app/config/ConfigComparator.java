package app.config;

/**
 * Decides when a config version is due for a check and which of two versions is newer.
 */
public interface ConfigComparator {
    int compare(Object first, Object second);

    boolean needsUpdate(Object localVersion);

    void saveUpdateTime(long updateTime);
}
