package sticker.config;

/**
 * Sticker config version metadata
 */
public class StickerVersionInfo {

    private int intervalHours; // Sticker config refresh interval in hours
    private int minAppVersion; // Minimum app versionCode required
    /**
     * Set to "100" by StickerVersionLoader when the version file has no code field.
     */
    private String code;

    public int getIntervalHours() {
        return intervalHours;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public String getCode() {
        return code;
    }

    public void setIntervalHours(int intervalHours) {
        this.intervalHours = intervalHours;
    }

    public void setMinAppVersion(int minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
