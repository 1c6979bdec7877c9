package sticker.config;

import com.lb.library.StringUtil;

import app.settings.AppSettings;

import app.config.ConfigComparator;

/**
 * Version policy for stickers
 */
public class StickerVersionPolicy implements ConfigComparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareCodes((StickerVersionInfo) o1, (StickerVersionInfo) o2);
    }

    @Override
    public boolean needsUpdate(Object object) {
        return isExpired((StickerVersionInfo) object);
    }

    @Override
    public void saveUpdateTime(long currentTimeMillis) {
        // Uses the same "config_time" key that isExpired reads. Both must stay in step.
        AppSettings.getInstance().putLong("config_time", currentTimeMillis);
    }

    /**
     * Compare the version codes.
     *
     * @param local first version
     * @param remote second version
     * @return comparison of the two codes
     */
    public int compareCodes(StickerVersionInfo local, StickerVersionInfo remote) {
        return StringUtil.compare(local.getCode(), remote.getCode());
    }

    /**
     * Whether the refresh interval has passed since the last update.
     *
     * @param versionInfo cached metadata
     * @return cached config should be revalidated
     */
    public boolean isExpired(StickerVersionInfo versionInfo) {
        // No saved time reads as 0, so the first check after install normally counts as expired.
        long last = AppSettings.getInstance().getLong("config_time", 0L);
        // Example: 24 hours gives 24 * 3600 * 1000 = 86,400,000 ms.
        long expire = versionInfo.getIntervalHours() * 3600 * 1000L;
        // The comparison is strict, so exactly at the interval boundary the config is not yet
        // expired.
        return System.currentTimeMillis() - last > expire;
    }
}
