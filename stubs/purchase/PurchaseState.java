// Stand-in for the billing service's purchase state: paid only when the billing stand-in reports
// an owned product, which it never does outside tests.
package purchase;

import billing.BillingManager;

public class PurchaseState {
    private static final PurchaseState INSTANCE = new PurchaseState();

    public static PurchaseState getInstance() {
        return INSTANCE;
    }

    public boolean isPurchased() {
        return BillingManager.getInstance().isVip();
    }
}
