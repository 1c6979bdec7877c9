package ads.manager;

import core.AppRegistry;
import data.ConfigStore;
import ra.l_2;

final class AdConfigSupplier extends l_2 implements qa.a_2 {
    public static final AdConfigSupplier INSTANCE = new AdConfigSupplier();

    AdConfigSupplier() {
        super(0);
    }

    /**
     * Returns the AppRegistry singleton's config store, looked up anew on every call.
     */
    @Override
    public final ConfigStore a() {
        AppRegistry registry = AppRegistry.Companion.getInstance();
        return registry.getConfigStore();
    }
}
