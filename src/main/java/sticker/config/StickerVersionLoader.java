/*
 * Supplies the asset, server and cache locations of the sticker version JSON and parses it into a
 * StickerVersionInfo. StickerLoader pairs this loader with StickerVersionPolicy, which compares
 * the parsed code and checks the refresh interval, and with StickerAppVersionFilter, which checks
 * minAppVersion.
 */
package sticker.config;

import android.text.TextUtils;

import com.lb.library.StorageUtil;
import com.lb.library.StreamUtil;
import com.lb.library.StringUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ConfigLoader;

/**
 * Load and parse the sticker version file.
 */
public class StickerVersionLoader extends ConfigLoader {

    @Override
    protected String getAssetPath() {
        return "camera/camera_selfie_ar_version_v3.json";
    }

    @Override
    protected String getServerUrl() {
        return "https://config.example/camera_selfie_ar_version_v3.json";
    }

    @Override
    protected String getCachePath() {
        return StorageUtil.getRootPath() + "fu_config/camera_selfie_ar_version_v3.json";
    }

    @Override
    protected StickerVersionInfo parse(InputStream inputStream) throws JSONException {
        // The whole stream is read into one string before any parsing starts.
        String jsonContent = StreamUtil.readString(inputStream);
        // An empty body yields null instead of a version object.
        if (!TextUtils.isEmpty(jsonContent)) {
            // Text that is not a valid JSON object throws JSONException to the caller.
            JSONObject jsonObject = new JSONObject(jsonContent);
            StickerVersionInfo stickerVersionInfo = new StickerVersionInfo();
            // Missing keys fall back here: code to "100", while interval and minAppVersion are
            // read as strings and passed to parseInt with defaults of 24 hours and 0.
            stickerVersionInfo.setCode(jsonObject.optString("code", "100"));
            stickerVersionInfo.setIntervalHours(StringUtil.parseInt(jsonObject.optString("interval"), 24));
            stickerVersionInfo.setMinAppVersion(StringUtil.parseInt(jsonObject.optString("minAppVersion"), 0));
            return stickerVersionInfo;
        }
        return null;
    }
}
