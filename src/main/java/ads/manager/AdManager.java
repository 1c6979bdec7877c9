/*
 * Process-wide holder that keeps a concurrent map of entries and a lazily resolved ConfigStore.
 * Companion.getInstance creates the single manager on first use. It uses double-checked locking on
 * the volatile instance field, so concurrent first callers end up sharing one object. toList
 * copies the map's current values into a new list, and clearEntries empties the map.
 */
package ads.manager;

import data.ConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


public final class AdManager {
    private static volatile AdManager instance;

    public static final Companion Companion = new Companion(null);

    /**
     * The AppRegistry lookup in AdConfigSupplier runs on the first getConfig call, not when the
     * manager is constructed.
     */
    private final kotlin.Lazy lazyConfig = kotlin.LazyKt.lazy(AdConfigSupplier.INSTANCE);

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
        return (ConfigStore) this.lazyConfig.getValue();
    }

    public final List toList() {
        ArrayList list = new ArrayList();
        // Iterating a ConcurrentHashMap never throws on concurrent changes, but entries added or
        // removed during the loop may or may not appear in the copy.
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public final void clearEntries() {
        this.entries.clear();
    }

    /**
     * Public route to the private constructor; the marker argument is ignored, and Companion
     * passes null.
     */
    public AdManager(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final AdManager getInstance() {
            if (AdManager.getInstance() == null) {
                synchronized (this) {
                    if (AdManager.getInstance() == null) {
                        AdManager.setInstance(new AdManager(null));
                    }
                }
            }
            // The field is read again after the lock; throwNpe fires only if setInstance stored
            // null between that write and this read.
            AdManager manager = AdManager.getInstance();
            if (manager == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            return manager;
        }
    }
}
