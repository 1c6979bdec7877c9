/*
 * Decides watermark configuration updates. Two records are ordered by their code strings, and a
 * refresh is due once more than the record's interval in hours has passed since the stored update
 * time.
 */
package app.config;

import com.lb.library.StringUtil;

import app.settings.AppSettings;


public class WatermarkUpdatePolicy implements ConfigComparator {
    @Override
    public int compare(Object first, Object second) {
        return compareByCode((WatermarkConfig) first, (WatermarkConfig) second);
    }

    @Override
    public boolean needsUpdate(Object config) {
        return isUpdateDue((WatermarkConfig) config);
    }

    @Override
    public void saveUpdateTime(long updateTime) {
        AppSettings.getInstance().putLong("KEY_WATERMARK_CONFIG_UPDATE_TIME", updateTime);
    }

    public int compareByCode(WatermarkConfig one, WatermarkConfig two) {
        return StringUtil.compare(one.getCode(), two.getCode());
    }

    public boolean isUpdateDue(WatermarkConfig one) {
        long localTime = AppSettings.getInstance().getLong("KEY_WATERMARK_CONFIG_UPDATE_TIME", 0L);
        // Example: interval 24 gives 24 × 3600 × 1000 = 86,400,000 ms. With no stored time the
        // base is 0, so any current time counts as due.
        return (System.currentTimeMillis() - localTime) > (one.getInterval() * 3600 * 1000L);
    }
}
