// Stand-in for the app store's billing service (Play Billing). The store cannot be reached here,
// so every product stays unavailable and unpaid; no production call can mark anything paid.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();
    private final Map<String, ProductInfo> products = new LinkedHashMap<>();
    private final Registry listeners = new Registry();
    private BillingConfig config;

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return config != null;
    }

    public void init(BillingConfig config) {
        this.config = config;
        for (ProductDefinition definition : config.getDefinitions()) {
            getProductInfo(definition.getProductId()).definition = definition;
        }
    }

    /** True when any product is owned. */
    public synchronized boolean isVip() {
        for (ProductInfo info : products.values()) {
            if (info.isPurchased()) {
                return true;
            }
        }
        return false;
    }

    public boolean isOwned(String productId) {
        return getProductInfo(productId).isPurchased();
    }

    /** Never null: an unknown product gets an unavailable, unpaid entry. */
    public synchronized ProductInfo getProductInfo(String productId) {
        ProductInfo info = products.get(productId);
        if (info == null) {
            info = new ProductInfo(productId);
            products.put(productId, info);
        }
        return info;
    }

    /** Asks the store again; offline it answers every product unchanged (details + state). */
    public void refresh() {
        List<ProductInfo> all;
        synchronized (this) {
            all = new ArrayList<>(products.values());
        }
        for (ProductInfo info : all) {
            listeners.dispatch(3, info);
        }
    }

    /** The store is unreachable: the purchase flow cannot start and nothing changes. */
    public void purchase(Activity activity, String productId) {
        listeners.dispatch(2, getProductInfo(productId));
    }

    public void switchSubscription(Activity activity, String oldProductId, String newProductId) {
        purchase(activity, newProductId);
    }

    public Registry getListeners() {
        return listeners;
    }

    public static final class Registry {
        private final List<ProductInfoListener> list = new ArrayList<>();

        public synchronized void register(ProductInfoListener listener) {
            if (listener != null && !list.contains(listener)) {
                list.add(listener);
            }
        }

        public synchronized void unregister(ProductInfoListener listener) {
            list.remove(listener);
        }

        void dispatch(final int flags, final ProductInfo info) {
            final List<ProductInfoListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(list);
            }
            Runnable r = () -> {
                for (ProductInfoListener l : copy) {
                    l.onProductInfoChanged(flags, info);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }
}
