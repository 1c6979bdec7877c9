package ads.manager;

import data.ConfigStore;
import ga.g_2;
import ga.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ra.k_2;

/**
 * Single shared instance; obtain it through Companion.getInstance, which creates it on first use.
 */
public final class AdManager {
    /**
     * Volatile so the unlocked check in Companion.getInstance sees a fully constructed manager
     * published by another thread.
     */
    private static volatile AdManager instance;

    public static final Companion Companion = new Companion(null);

    /**
     * The config store comes from AdConfigSupplier through this delegate and is read by getConfig.
     */
    private final ga.f_2 lazyConfig$delegate = g_2.a(AdConfigSupplier.INSTANCE);

    private final ConcurrentHashMap entries =
            new ConcurrentHashMap();

    private AdManager() {
    }

    public static final AdManager getInstance() {
        return instance;
    }

    public static final void setInstance(AdManager manager) {
        instance = manager;
    }

    private ConfigStore getConfig() {
        ga.f_2 delegate = this.lazyConfig$delegate;
        return (ConfigStore) delegate.getValue();
    }

    public final List toList() {
        ArrayList list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            android.support.v4.media.a_2.a(entry.getValue());
            list.add(null);
        }
        return list;
    }

    public final void clearEntries() {
        Iterator iterator = this.entries.entrySet().iterator();
        if (!iterator.hasNext()) {
            this.entries.clear();
            return;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        ((Number) entry.getKey()).longValue();
        android.support.v4.media.a_2.a(entry.getValue());
        getConfig();
        throw null;
    }

    /**
     * The argument is ignored; this only delegates to the private constructor.
     */
    public AdManager(ra.g_2 marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ra.g_2 marker) {
            this();
        }

        public final AdManager getInstance() {
            if (AdManager.getInstance() == null) {
                synchronized (this) {
                    // The second null check under the lock stops two threads that both passed the
                    // first check from each creating a manager.
                    if (AdManager.getInstance() == null) {
                        AdManager.setInstance(new AdManager(null));
                    }
                    s_2 unit = s_2.a;
                }
            }
            AdManager manager = AdManager.getInstance();
            if (manager == null) {
                k_2.n();
            }
            return manager;
        }
    }
}
