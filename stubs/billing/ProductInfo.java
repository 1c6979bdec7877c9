// Stand-in for the billing service's product details (Play Billing). Without the store no price
// is known: the product is unavailable and not purchased.
package billing;

public class ProductInfo {
    public static final int STATE_UNKNOWN = 0;
    private final String productId;
    ProductDefinition definition;
    private boolean purchased;

    ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isAvailable() {
        return false;
    }

    public String getPrice() {
        return "";
    }

    public String getPriceTimes(double times) {
        return "";
    }

    public String getOriginalPrice() {
        return "";
    }

    /** Discount of the offer against the base price, in percent. */
    public int getDiscount() {
        return 0;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public int getState() {
        return purchased ? 1 : STATE_UNKNOWN;
    }
}
