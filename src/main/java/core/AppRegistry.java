package core;

import data.ConfigStore;

/**
 * App-wide registry of shared stores.
 */
public final class AppRegistry {
    public static final Companion Companion = new Companion();
    private static final AppRegistry INSTANCE = new AppRegistry();
    private final ConfigStore configStore = new ConfigStore();

    public ConfigStore getConfigStore() {
        return configStore;
    }

    public static final class Companion {
        public AppRegistry getInstance() {
            return INSTANCE;
        }
    }
}
