/*
 * Drives the purchase screen, the subscription manager and the premium gates through the app's
 * billing manager while no store can be reached. A product counts as bought when its ProductInfo's
 * purchased flag is written through reflection and the billing manager is asked to refresh. The
 * billing manager, debug flag and sticker model are singletons that outlast a test, so tearDown
 * puts all three products, the flag and the sticker selection back. The helpers click a view, let
 * the main loop run one round and return the screen that click opened, or null if none opened.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prisario.camera.activity.ActivityBillingPurchase;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.ActivitySubscriptionManager;
import com.prisario.camera.activity.FUSaveActivity;
import com.prisario.camera.activity.FUSettingsActivity;
import com.prisario.camera.activity.MainActivity;
import com.prisario.face.entity.StickerItem;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.privacy.PrivacyPolicyActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.beauty.FaceUnityHelper;
import app.effect.EffectGroup;
import app.settings.AppSettings;
import app.settings.DebugFlags;
import billing.BillingManager;
import billing.ProductInfo;
import billing.ProductInfoListener;
import sticker.config.StickerXmlParser;
import storage.StorageHelper;

/** Purchase screen, subscription manager and the premium gates against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Product ids of the three plans, in the order the purchase screen lists them.
     */
    private static final String MONTH = "camselfiear_subs_month";
    private static final String YEAR = "camselfiear_subs_year";
    private static final String LIFETIME = "camselfiear_lifetime_vip";

    @Before
    public void setUp() throws Exception {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        AppFlow.closeAll();
        // Each product is set back to unbought because the billing manager keeps the same
        // ProductInfo objects from one test to the next.
        for (String id : new String[]{MONTH, YEAR, LIFETIME}) {
            purchased().setBoolean(BillingManager.getInstance().getProductInfo(id), false);
        }
        // A paid product turns this flag off (see setPaid's callers), so it is restored for the
        // next test.
        DebugFlags.debugEnabled = true;
        // cameraWithVipSticker selects a sticker in the shared model, and after a paid run the
        // sticker stays selected even when the camera closes, so it is cleared here.
        FaceUnityHelper.getInstance().getStickerModel(0).clearSelection();
    }

    /**
     * Reflection handle on ProductInfo's purchased field. It is used both to mark a product paid
     * and to undo that in tearDown.
     */
    private static Field purchased() throws Exception {
        Field field = ProductInfo.class.getDeclaredField("purchased");
        field.setAccessible(true);
        return field;
    }

    /** Test-only: the store reports the product as bought, then the app hears it on a refresh. */
    private static void setPaid(String productId) throws Exception {
        // Only the flag changes here; refresh makes the billing manager report it, and one settle
        // round lets the resulting updates run before the caller asserts.
        purchased().setBoolean(BillingManager.getInstance().getProductInfo(productId), true);
        BillingManager.getInstance().refresh();
        AppFlow.settle(1);
    }

    private static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppFlow.settle(1);
        // Returns the activity the click started, or null when it started none. Tests use null to
        // prove that a tap was blocked or was answered in place.
        return AppFlow.follow(activity);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static int savedPhotos() {
        String[] files = new File(StorageHelper.getSavePath()).list();
        // list() gives null when the save folder doesn't exist yet, which counts as zero photos.
        return files == null ? 0 : files.length;
    }

    private static Activity settings() {
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        // The settings rows may not exist right after opening, so this waits up to 30 rounds for
        // the premium row. Callers then click that row or another one.
        for (int i = 0; settings.findViewById(R.id.vip_item) == null && i < 30; i++) {
            AppFlow.settle(1);
        }
        return settings;
    }

    /** The camera with the first premium sticker of the app's sticker list in use. */
    private static Activity cameraWithVipSticker() throws Exception {
        Activity camera = AppFlow.open(ActivityFuCamera.class);
        // Walks the sticker groups from the app's own config in file order and selects the first
        // item marked premium in sticker model 0. It fails if the list has none.
        try (InputStream in = AppFlow.app().getAssets().open("camera/camera_selfie_ar_config_v3.xml")) {
            for (Object group : StickerXmlParser.parseStickers(in, -1)) {
                for (Object item : ((EffectGroup) group).getItems()) {
                    if (((StickerItem) item).isVip()) {
                        FaceUnityHelper.getInstance().getStickerModel(0).select((StickerItem) item, true);
                        return camera;
                    }
                }
            }
        }
        throw new AssertionError("no premium sticker");
    }

    @Test
    public void purchaseScreenOffersThreePlansAndBuyingLeavesTheAppLocked() throws Exception {
        List<String> answers = new ArrayList<>();
        // Records each billing answer as "flags:productId:purchased", for example
        // "3:camselfiear_subs_month:false".
        ProductInfoListener store = (flags, info) -> answers.add(flags + ":" + info.getProductId() + ":" + info.isPurchased());
        BillingManager.getInstance().getListeners().register(store);
        try {
            Activity home = AppFlow.open(MainActivity.class);
            assertEquals(View.VISIBLE, visibility(home, R.id.main_vip_btn_2));
            Activity purchase = click(home, R.id.main_vip_btn);
            assertTrue(purchase instanceof ActivityBillingPurchase);
            // opening asks the store again (restore): it owns nothing
            assertEquals(Arrays.asList("3:" + MONTH + ":false", "3:" + YEAR + ":false", "3:" + LIFETIME + ":false"), answers);

            int[] items = {R.id.vip_member_product_monthly, R.id.vip_member_product_yearly, R.id.vip_member_product_lifetime};
            String[] labels = {"Monthly", "Yearly", "Lifetime"};
            for (int i = 0; i < items.length; i++) {
                View item = purchase.findViewById(items[i]);
                assertEquals(labels[i], ((TextView) item.findViewById(R.id.vip_product_time)).getText().toString());
                // the store can't be reached: no price yet, the item waits and can't be picked
                assertEquals(View.VISIBLE, item.findViewById(R.id.vip_product_progress).getVisibility());
                assertEquals("", ((TextView) item.findViewById(R.id.vip_product_price)).getText().toString());
                assertFalse(item.isEnabled());
                // Only the yearly plan (index 1) starts selected.
                assertEquals(i == 1, item.isSelected());
            }
            // Child 0 is the offer page; ownedPlansChangeTheOffer shows that owning the lifetime
            // plan switches to child 1.
            assertEquals(0, ((ViewFlipper) purchase.findViewById(R.id.billing_view_flipper)).getDisplayedChild());
            assertEquals(View.VISIBLE, visibility(purchase, R.id.vip_subscription_tip));

            // Buying yearly opens no screen and gets a single unbought answer. Everything that
            // reflects payment is unchanged: the debug flag, the offer page and the home screen's
            // premium button.
            answers.clear();
            assertNull(click(purchase, R.id.vip_member_button));
            assertEquals(Arrays.asList("2:" + YEAR + ":false"), answers);
            assertTrue(DebugFlags.debugEnabled);
            assertEquals(0, ((ViewFlipper) purchase.findViewById(R.id.billing_view_flipper)).getDisplayedChild());
            assertEquals(View.VISIBLE, visibility(home, R.id.main_vip_btn_2));
            assertTrue(click(purchase, R.id.term_of_us_text) instanceof PrivacyPolicyActivity);
            assertTrue(click(purchase, R.id.privacy_policy_text) instanceof PrivacyPolicyActivity);
            // Back is clicked directly rather than through click, because only finishing is
            // checked and no next screen is followed.
            purchase.findViewById(R.id.billing_back).performClick();
            assertTrue(purchase.isFinishing());

            // The home screen's second premium button and the settings premium row both lead to
            // the same purchase screen.
            assertTrue(click(home, R.id.main_vip_btn_2) instanceof ActivityBillingPurchase);
            assertTrue(click(settings(), R.id.vip_item) instanceof ActivityBillingPurchase);
        } finally {
            BillingManager.getInstance().getListeners().unregister(store);
        }
    }

    @Test
    public void ownedPlansChangeTheOffer() throws Exception {
        Activity purchase = AppFlow.open(ActivityBillingPurchase.class);
        setPaid(MONTH);
        // A paid product turns the debug flag off; tearDown sets it back.
        assertFalse(DebugFlags.debugEnabled);
        // a monthly subscriber is offered the yearly plan as an upgrade
        assertEquals(View.GONE, visibility(purchase, R.id.vip_member_product_monthly));
        assertEquals(View.GONE, visibility(purchase, R.id.vip_member_product_lifetime));
        assertTrue(purchase.findViewById(R.id.vip_member_product_yearly).isSelected());
        assertEquals("Upgrade to yearly", ((TextView) purchase.findViewById(R.id.vip_member_title)).getText().toString());
        assertEquals("Upgrade", ((TextView) purchase.findViewById(R.id.vip_member_button)).getText().toString());
        setPaid(LIFETIME);
        // Once the lifetime plan is owned, the screen flips from the offer to child 1.
        assertEquals(1, ((ViewFlipper) purchase.findViewById(R.id.billing_view_flipper)).getDisplayedChild());
    }

    @Test
    public void subscriptionManagerShowsTheStateAndOpensTheStorePage() throws Exception {
        Activity manager = click(settings(), R.id.setting_item_subscription);
        assertTrue(manager instanceof ActivitySubscriptionManager);
        // Child 0 is the state with no subscription; paidPurchaseOpensTheGates sees child 1 after
        // paying.
        assertEquals(0, ((ViewFlipper) manager.findViewById(R.id.subscribe_view_flipper)).getDisplayedChild());

        assertEquals(View.VISIBLE, visibility(manager, R.id.describe_1));
        assertEquals(View.GONE, visibility(manager, R.id.describe_2));
        // The test expects each title to toggle only its own section: title_2 opens section 2,
        // then title_1 closes section 1, which started open.
        click(manager, R.id.title_2);
        click(manager, R.id.title_1);
        assertEquals(View.GONE, visibility(manager, R.id.describe_1));
        assertEquals(View.VISIBLE, visibility(manager, R.id.describe_2));
        assertEquals(View.GONE, visibility(manager, R.id.describe_3));

        TextView help = manager.findViewById(R.id.describe_2);
        Spanned text = (Spanned) help.getText();
        // The help text must hold exactly one link. Clicking it must start a VIEW intent for the
        // store's subscription page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(help);
        Intent page = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", page.getDataString());

        assertTrue(click(manager, R.id.subscribe) instanceof ActivityBillingPurchase);
    }

    @Test
    public void premiumGatesStayLockedWithoutPurchase() throws Exception {
        Activity camera = cameraWithVipSticker();
        int before = savedPhotos();
        // With a premium sticker in use and nothing paid, the shutter opens the purchase screen
        // instead of taking a photo.
        assertTrue(click(camera, R.id.fu_base_take_pic) instanceof ActivityBillingPurchase);
        // a quick second tap opens no second purchase screen
        assertNull(click(camera, R.id.fu_base_take_pic));

        camera.findViewById(R.id.camera_sticker).performClick();
        // Six rounds let the sticker panel open before its premium banner is checked.
        AppFlow.settle(6);
        assertEquals(View.VISIBLE, visibility(camera, R.id.vip_banner_layout));
        assertTrue(click(camera, R.id.vip_banner_layout) instanceof ActivityBillingPurchase);
        camera.onBackPressed();

        // with preview on, the shutter passes and the save screen gates share, save and edit
        AppSettings.getInstance().setManualSave(true);
        AppFlow.settle(6);
        Activity save = click(camera, R.id.fu_base_take_pic);
        for (int i = 0; save == null && i < 30; i++) {
            AppFlow.settle(1);
            save = AppFlow.follow(camera);
        }
        assertTrue(save instanceof FUSaveActivity);
        for (int id : new int[]{R.id.camera_save_share, R.id.camera_save_download, R.id.camera_save_edit}) {
            AppFlow.settle(6);
            assertTrue(click(save, id) instanceof ActivityBillingPurchase);
        }
        // None of the gated actions wrote a photo to the save folder.
        assertEquals(before, savedPhotos());

        // leaving the camera takes the premium sticker off a user who hasn't paid
        AppFlow.closeAll();
        assertTrue(FaceUnityHelper.getInstance().getStickerModel(0).getSelected().isNone());
    }

    @Test
    public void paidPurchaseOpensTheGates() throws Exception {
        Activity home = AppFlow.open(MainActivity.class);
        Activity manager = AppFlow.open(ActivitySubscriptionManager.class);
        Activity camera = cameraWithVipSticker();
        camera.findViewById(R.id.camera_sticker).performClick();
        AppFlow.settle(6);
        assertEquals(View.VISIBLE, visibility(camera, R.id.vip_banner_layout));
        // Reads the editor launcher's proLocked field by name to see the editor's premium lock.
        assertTrue(AppFlow.<Boolean>field(EditorLauncher.getInstance(), "proLocked"));

        // One paid plan updates screens that are already open, without reopening them: the home
        // button hides, the manager flips to child 1, the banner hides and the editor unlocks.
        setPaid(YEAR);
        assertFalse(DebugFlags.debugEnabled);
        assertEquals(View.GONE, visibility(home, R.id.main_vip_btn_2));
        assertEquals(1, ((ViewFlipper) manager.findViewById(R.id.subscribe_view_flipper)).getDisplayedChild());
        assertEquals(View.GONE, visibility(camera, R.id.vip_banner_layout));
        assertFalse(AppFlow.<Boolean>field(EditorLauncher.getInstance(), "proLocked"));

        camera.onBackPressed();
        int before = savedPhotos();
        // The shutter now opens no screen. The loop waits up to 30 rounds for exactly one new file
        // in the save folder.
        assertNull(click(camera, R.id.fu_base_take_pic));
        for (int i = 0; savedPhotos() == before && i < 30; i++) {
            AppFlow.settle(1);
        }
        assertEquals(before + 1, savedPhotos());
        AppFlow.closeAll();
        // Unlike the unpaid case, the premium sticker stays selected after the camera closes.
        assertTrue(FaceUnityHelper.getInstance().getStickerModel(0).getSelected().isVip());
    }
}
