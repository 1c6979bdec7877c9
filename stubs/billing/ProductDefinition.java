// Stand-in for the billing service's product definition (Play Billing): an in-app product or a
// subscription with its base plan and offer.
package billing;

public class ProductDefinition {
    private final String productId;
    private final boolean subscription;
    private final String basePlanId;
    private final String offerId;

    private ProductDefinition(String productId, boolean subscription, String basePlanId, String offerId) {
        this.productId = productId;
        this.subscription = subscription;
        this.basePlanId = basePlanId;
        this.offerId = offerId;
    }

    public static ProductDefinition subscription(String productId, String basePlanId, String offerId) {
        return new ProductDefinition(productId, true, basePlanId, offerId);
    }

    public static ProductDefinition inApp(String productId) {
        return new ProductDefinition(productId, false, null, null);
    }

    public String getProductId() {
        return productId;
    }
}
