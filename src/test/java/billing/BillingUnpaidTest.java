package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prisario.camera.activity.FUSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.settings.DebugFlags;
import app.support.BillingHelper;
import app.support.BillingStateEvent;
import event.EventBus;
import event.Subscribe;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;

/** The billing stand-in answers unpaid: nothing is owned and a purchase changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class BillingUnpaidTest {
    private final List<BillingStateEvent> events = new ArrayList<>();

    @Subscribe
    public void onBillingState(BillingStateEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        AppFlow.closeAll();
    }

    @Test
    public void productsStayUnpaidAndTheScreensStayNonVip() {
        AppFlow.ready();
        BillingHelper.initBilling();
        EventBus.getInstance().register(this);
        BillingManager billing = BillingManager.getInstance();
        String[] products = {"camselfiear_subs_month", "camselfiear_subs_year", "camselfiear_lifetime_vip"};
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        for (String id : products) {
            BillingHelper.purchaseSubscription(settings, id);
        }
        AppFlow.settle(1);
        assertFalse(billing.isVip());
        for (String id : products) {
            assertFalse(billing.isOwned(id));
            assertFalse(billing.getProductInfo(id).isPurchased());
        }
        assertFalse(billing.getProductInfo("unknown").isPurchased());
        assertTrue(DebugFlags.debugEnabled);
        assertEquals(3, events.size());
        for (int i = 0; i < 40 && settings.findViewById(R.id.setting_hot_app) == null; i++) {
            AppFlow.settle(1);
        }
        assertTrue(settings.findViewById(R.id.setting_hot_app).isShown());
        assertTrue(settings.findViewById(R.id.app_wall_layout).isShown());
    }
}
