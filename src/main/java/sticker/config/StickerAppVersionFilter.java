package sticker.config;

import app.config.Predicate;

/**
 * Keep stickers compatible with this app version.
 */
public class StickerAppVersionFilter implements Predicate {

    @Override
    public boolean accept(Object argument) {
        // The argument must be a StickerVersionInfo, or the cast throws.
        return isCompatible((StickerVersionInfo) argument);
    }

    /**
     * A sticker is compatible when the app is at least its minimum version.
     *
     * @param argument sticker version metadata
     * @return keep the sticker
     */
    public boolean isCompatible(StickerVersionInfo argument) {
        // The running app version is fixed at 217 here. Stickers whose minAppVersion is above it
        // are dropped.
        int appVersion = 217;
        return appVersion >= argument.getMinAppVersion();
    }
}
