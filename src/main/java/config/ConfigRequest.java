package config;

import ads.request.OnConfigLoadedListener;

/**
 * A request for a remote ad configuration: the key is the config URL.
 */
public class ConfigRequest {
    private final String key;
    private final OnConfigLoadedListener listener;

    public ConfigRequest(String key, OnConfigLoadedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public String getKey() {
        return key;
    }

    public OnConfigLoadedListener getListener() {
        return listener;
    }
}
