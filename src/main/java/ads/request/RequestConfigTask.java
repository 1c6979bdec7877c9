package ads.request;

import android.util.Log;

import com.prisario.adv.AdvManager;
import com.lb.library.DebugConfig;
import com.lb.library.FileUtil;
import com.lb.library.StorageUtil;
import com.lb.library.MainHandler;

import config.ConfigRequest;

import java.io.File;

import net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the config for one request key.
 * <p>
 * Flow:
 * 1. Read the cached config from adv/ on disk.
 * 2. If there is no cache, fetch it from the network, persist it, then parse it.
 * 3. If enableOfficialAds is true, post the callback.
 */
public class RequestConfigTask implements Runnable {

    private final String configKey;
    private final OnConfigLoadedListener callback;

    public RequestConfigTask(ConfigRequest entry) {
        this.configKey = entry.getKey();
        this.callback = entry.getListener();
    }

    /**
     * Fetch config JSON from network, persist it to disk, and return the parsed AdConfig.
     */
    private AdConfig loadFromNet(String key, String targetFilePath) {
        String json = NetUtils.fetchString(key);
        AdConfig config = null;
        if (json != null) {
            // The raw text is written before parsing, so even invalid JSON is cached and reads
            // back as disabled on later runs.
            FileUtil.prepareFile(targetFilePath, true);
            FileUtil.writeString(json, new File(targetFilePath));
            config = parseConfig(json);
        }
        return config;
    }

    /**
     * Parse the JSON payload. Expected shape: {"enableOfficialAds": <boolean>, ...}.
     */
    private AdConfig parseConfig(String text) {
        AdConfig config = new AdConfig();
        try {
            JSONObject root = new JSONObject(text);
            // A missing key or invalid JSON keeps the default false, so no callback is posted.
            if (root.has("enableOfficialAds")) {
                boolean enabled = root.optBoolean("enableOfficialAds");
                config.setEnabled(enabled);
            }
        } catch (JSONException e) {
            DebugConfig.logException("RequestConfigTask", e);
        }
        return config;
    }

    @Override
    public void run() {
        AdConfig config;
        // Each key has its own cache file under the root's adv/ folder, named from the key.
        String filePath = StorageUtil.getRootPath() + "adv/" + FileUtil.getFileName(configKey, true);
        String cachedJson = FileUtil.readString(new File(filePath));
        if (cachedJson != null) {
            config = parseConfig(cachedJson);
            if (DebugConfig.DEBUG) {
                Log.e("RequestConfigTask", "loadBetaAdConfigFromDisk :" + config);
            }
        } else {
            config = null;
        }
        // parseConfig never returns null, so the network is tried only when no cached text was
        // read; a cached file that parses as disabled is never refetched.
        if (config == null) {
            config = loadFromNet(configKey, filePath);
            if (DebugConfig.DEBUG) {
                Log.e("RequestConfigTask", "loadBetaAdConfigFromNet :" + config);
            }
        }
        if (config != null && config.isEnabled()) {
            // The listener runs through MainHandler.post, not on the thread executing run().
            MainHandler.getInstance().post(() -> {
                final AdvManager adManager = AdvManager.getInstance();
                callback.onConfigLoaded(adManager, adManager.getSettings());
            });
        }
    }
}
