package app.support;

/**
 * Bus event: the billing state (VIP or not, product details) changed.
 */
public class BillingStateEvent {
}
