package com.lb.library;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-off of objects between screens (values too large or not fit for an Intent).
 */
public class DataCache {
    private static final Map<String, Object> sData = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        sData.put(key, value);
    }

    /** The value under key; with remove set, the value is taken out of the cache. */
    public static synchronized Object get(String key, boolean remove) {
        return remove ? sData.remove(key) : sData.get(key);
    }
}
