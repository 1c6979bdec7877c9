/*
 * ConfigTask.run first reads both local copies and posts that result, even an empty one. It then
 * stops unless the local version is missing or the comparator says it is due. A remote version
 * that passes the filter and compares newer triggers a config download, parse and cache write,
 * then an updated result. The update time is saved only when the remote version parsed and no
 * later step aborted. Builder setters fill one task directly, and a null loader, comparator or
 * filter throws once run reaches it.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads a config from cache or asset, then updates it from the server when its version is due
 * and newer. Results reach the callback on the main thread, at most two per task.
 */
public class ConfigTask implements Runnable {
    /**
     * Shared by all tasks, so results reach the main looper whichever thread calls run.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private ConfigLoader configLoader;
    private ConfigLoader versionLoader;
    private ConfigComparator comparator;
    private Predicate filter;
    private ConfigCallback callback;
    private String tag;
    /**
     * Volatile because cancel comes from another thread than run; it is also checked inside each
     * posted delivery.
     */
    private volatile boolean canceled;

    String getTag() {
        return tag;
    }

    void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        Object localVersion = versionLoader.loadLocal();
        Object local = configLoader.loadLocal();
        // Posted before any network work, so the callback gets status 0 at once when neither cache
        // nor asset parses.
        post(new ConfigResult(local != null ? 1 : 0, local, false));
        // A missing local version always goes on to fetch; a present one stops here unless the
        // comparator reports it due.
        if (localVersion != null && !comparator.needsUpdate(localVersion)) {
            return;
        }
        byte[] versionData = versionLoader.fetch();
        Object remoteVersion = versionLoader.parse(versionData);
        // A failed fetch and an unparsable reply both give null, ending the task without saving an
        // update time.
        if (remoteVersion == null) {
            return;
        }
        // compare must be positive for the remote version to win; 0 or below skips the download
        // but still records the update time.
        if (filter.accept(remoteVersion)
                && (localVersion == null || comparator.compare(remoteVersion, localVersion) > 0)) {
            byte[] configData = configLoader.fetch();
            Object config = configLoader.parse(configData);
            if (config == null) {
                return;
            }
            try {
                // The config is cached before the version; if the version write fails, the new
                // config stays cached beside the old version, and no result or update time
                // follows.
                configLoader.saveCache(configData);
                versionLoader.saveCache(versionData);
            } catch (java.io.IOException e) {
                return;
            }
            post(new ConfigResult(1, config, true));
        }
        comparator.saveUpdateTime(System.currentTimeMillis());
    }

    private void post(ConfigResult result) {
        MAIN.post(() -> {
            // Checked at delivery, not at posting, so a cancel in between still suppresses the
            // result.
            if (!canceled && callback != null) {
                callback.onResult(result);
            }
        });
    }

    public static class ConfigRequestBuilder {
        /**
         * One task per builder; setters called after build change the instance already returned.
         */
        private final ConfigTask task = new ConfigTask();

        public ConfigRequestBuilder setConfigLoader(ConfigLoader loader) {
            task.configLoader = loader;
            return this;
        }

        public ConfigRequestBuilder setVersionLoader(ConfigLoader loader) {
            task.versionLoader = loader;
            return this;
        }

        public ConfigRequestBuilder setVersionComparator(ConfigComparator comparator) {
            task.comparator = comparator;
            return this;
        }

        public ConfigRequestBuilder setFilter(Predicate filter) {
            task.filter = filter;
            return this;
        }

        public ConfigRequestBuilder setCallback(ConfigCallback callback) {
            task.callback = callback;
            return this;
        }

        public ConfigRequestBuilder setTag(String tag) {
            task.tag = tag;
            return this;
        }

        public ConfigTask build() {
            return task;
        }
    }
}
