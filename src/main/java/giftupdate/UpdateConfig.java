package giftupdate;

import app.settings.AppSettings;

/**
 * When the gift list was last fetched and how often it is fetched again.
 */
public class UpdateConfig {
    private static final String KEY_LAST_UPDATE = "gift_last_update_time";

    public static long getLastUpdateTime() {
        return AppSettings.getInstance().getLong(KEY_LAST_UPDATE, 0L);
    }

    static void setLastUpdateTime(long time) {
        AppSettings.getInstance().putLong(KEY_LAST_UPDATE, time);
    }

    public static long getUpdateInterval() {
        return 12 * 60 * 60 * 1000L;
    }

    public static long getSubUpdateInterval() {
        return 60 * 60 * 1000L;
    }
}
