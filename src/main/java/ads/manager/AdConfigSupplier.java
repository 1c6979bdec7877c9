/*
 * Zero-argument function whose invoke returns the ConfigStore held by the current AppRegistry
 * instance. AdManager hands its shared INSTANCE to a lazy holder.
 */
package ads.manager;

import core.AppRegistry;
import data.ConfigStore;

final class AdConfigSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdConfigSupplier INSTANCE = new AdConfigSupplier();

    AdConfigSupplier() {
        super(0);
    }

    @Override
    public final ConfigStore invoke() {
        return AppRegistry.Companion.getInstance().getConfigStore();
    }
}
