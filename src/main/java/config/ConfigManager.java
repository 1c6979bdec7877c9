package config;

import options.AppOptions;

/**
 * Holds the app options set at start.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private AppOptions options;
    private boolean release;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(AppOptions options, boolean release) {
        this.options = options;
        this.release = release;
    }
}
