// Stand-in for the billing service's listener type (Play Billing).
package billing;

public interface ProductInfoListener {
    /** flags: bit 1 = details changed, bit 2 = purchase state changed. */
    void onProductInfoChanged(int flags, ProductInfo info);
}
