/*
 * Accepts a watermark config only when its minimum app version is 217 or lower.
 */
package app.config;


public class WatermarkVersionFilter implements Predicate {
    @Override
    public boolean accept(Object object) {
        return isVersionSupported((WatermarkConfig) object);
    }

    public boolean isVersionSupported(WatermarkConfig watermarkConfig) {
        return 217 >= watermarkConfig.getMinAppVersion();
    }
}
