/*
 * Supplies the bundled asset path, server address and local cache path of the sticker XML config
 * to the shared loader, and leaves the parse step to subclasses such as StickerListLoader.
 */
package sticker.config;

import com.lb.library.StorageUtil;

import app.config.ConfigLoader;

/**
 * Sticker config paths
 */
public abstract class StickerConfigSource extends ConfigLoader {

    @Override
    protected String getAssetPath() {
        return "camera/camera_selfie_ar_config_v3.xml";
    }

    @Override
    protected String getServerUrl() {
        return "https://config.example/camera_selfie_ar_config_v3.xml";
    }

    @Override
    protected String getCachePath() {
        return StorageUtil.getRootPath() + "fu_config/camera_selfie_ar_config_v3.xml";
    }
}
