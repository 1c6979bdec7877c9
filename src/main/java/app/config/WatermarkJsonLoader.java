/*
 * Supplies the asset, server and cache locations of the watermark version JSON and parses its text
 * into a WatermarkConfig.
 */
package app.config;

import android.text.TextUtils;

import com.lb.library.StorageUtil;
import com.lb.library.StreamUtil;
import com.lb.library.StringUtil;


import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WatermarkJsonLoader extends ConfigLoader {
    @Override
    protected String getAssetPath() {
        return "watermark/camera_selfie_ar_version_v1.json";
    }

    @Override
    protected String getServerUrl() {
        return "https://cdn.example/watermark/camera_selfie_ar_version_v1.json";
    }

    @Override
    protected String getCachePath() {
        return StorageUtil.getRootPath() + getAssetPath();
    }

    @Override
    protected WatermarkConfig parse(InputStream stream) throws JSONException {
        // The whole stream is read as text first, and empty text yields null instead of a config.
        String json = StreamUtil.readString(stream);
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            WatermarkConfig config = new WatermarkConfig();
            // A missing code falls back to "100". interval and minAppVersion are read as strings
            // and parsed with 24 and 0 as the fallback values.
            config.setCode(jsonObject.optString("code", "100"));
            config.setInterval(StringUtil.parseInt(jsonObject.optString("interval"), 24));
            config.setMinAppVersion(StringUtil.parseInt(jsonObject.optString("minAppVersion"), 0));
            return config;
        }
        return null;
    }
}
