/*
 * Static glue between the app and BillingManager. initBilling registers three products once, sets
 * DebugFlags.debugEnabled to the opposite of the VIP state, and pushes that flag into the editor's
 * ad and pro-lock switches. productListener keeps this state current: the first purchase seen
 * while the flag is set clears it and unlocks the editor, and every product change posts a
 * BillingStateEvent. The other helpers gate features on the flag, route the yearly purchase
 * through a subscription switch when the monthly one is owned, count app opens, track whether a
 * task is in the app's own packages, and open the privacy policy page.
 */
package app.support;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.StringRes;

import app.beauty.FaceUnityHelper;
import app.settings.DebugFlags;

import billing.BillingConfig;
import billing.BillingManager;
import billing.ProductDefinition;
import billing.ProductInfoListener;

import helper.ActivityNavigator;
import app.settings.AppSettings;

import com.prisario.camera.activity.ActivityBillingPurchase;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.privacy.PrivacyPolicyActivity;
import com.prisario.privacy.PrivacyPolicyParams;
import com.lb.library.ClickUtil;
import com.lb.library.DebugConfig;

import event.EventBus;

public abstract class BillingHelper {
    private static final ProductInfoListener productListener = (change, info) -> {
        if (DebugConfig.debug) {
            DebugConfig.log("CameraBillingHelper", "onProductInfoChanged: change=" + change + " productInfo=" + info.getProductId() + ":" + info.getState());
        }
        if (DebugFlags.debugEnabled && info.isPurchased()) {
            // The flag is cleared first, so later purchase notifications skip this unlock block.
            DebugFlags.debugEnabled = false;
            ActivityNavigator.onPurchased();
            EditorLauncher.getInstance().setAdEnabled(false).setProLocked(false);
        }
        EventBus.getInstance().post(new BillingStateEvent());
    };

    /**
     * In-memory copy of the open count that countAppOpen persists.
     */
    private static int openCount;
    /**
     * Set by checkAppTask and cleared by onActivityPause.
     */
    private static boolean inEditor = false;

    /**
     * Returns true only while debugEnabled is set and the session check passes. The dialog also
     * needs ClickUtil to allow the click.
     */
    public static boolean checkFeaturePurchased(Activity activity, int featureId, boolean showDialog) {
        if (DebugFlags.debugEnabled) {
            boolean sessionReady = FaceUnityHelper.getInstance().isSessionReady(featureId);
            // feature 1 falls back to the state of feature 0
            if (!sessionReady && featureId == 1 ? FaceUnityHelper.getInstance().isSessionReady(0) : sessionReady) {
                if (showDialog && ClickUtil.isValidClick()) {
                    ActivityBillingPurchase.open(activity);
                }
                return true;
            }
        }
        return false;
    }

    public static void purchaseSubscription(Activity activity, String productId) {
        // Example: buying the yearly plan while the monthly plan is owned switches month to year.
        // Every other case is a plain purchase.
        if ("camselfiear_subs_year".equals(productId) && BillingManager.getInstance().isOwned("camselfiear_subs_month")) {
            BillingManager.getInstance().switchSubscription(activity, "camselfiear_subs_month", productId);
        } else {
            BillingManager.getInstance().purchase(activity, productId);
        }
    }

    public static void initBilling() {
        // Runs only once, so the listener is not registered twice.
        if (!BillingManager.getInstance().isInitialized()) {
            BillingManager.getInstance().init(BillingConfig.create()
                    .add(ProductDefinition.subscription("camselfiear_subs_month", "camselfiear-subs-month-case1", "camselfiear-subs-month-case1"))
                    .add(ProductDefinition.subscription("camselfiear_subs_year", "camselfiear-subs-year-case1", "camselfiear-subs-year-case2"))
                    .add(ProductDefinition.inApp("camselfiear_lifetime_vip")));
            // The flag is true exactly when the user is not VIP.
            DebugFlags.debugEnabled = !BillingManager.getInstance().isVip();
            BillingManager.getInstance().getListeners().register(productListener);
            // EditorLauncher may not exist yet; in that case only the flag is set.
            if (EditorLauncher.getInstance() != null) {
                EditorLauncher.getInstance().setAdEnabled(DebugFlags.debugEnabled).setProLocked(DebugFlags.debugEnabled);
            }
        }
    }

    public static void countAppOpen() {
        AppSettings settings = AppSettings.getInstance();
        // The stored count defaults to 0, so the first call stores 1.
        openCount = settings.getInt("billing_app_open_count", 0) + 1;
        settings.putInt("billing_app_open_count", openCount);
    }

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        if (!DebugFlags.debugEnabled) {
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        // Settings are refreshed only while the flag is set.
        settings.refresh();
    }

    public static void onActivityPause(Activity activity) {
        if (!inEditor) {
            return;
        }
        inEditor = false;
    }

    public static void checkAppTask(Activity activity, ComponentName componentName) {
        if (!DebugFlags.debugEnabled) {
            return;
        }
        if (componentName == null) {
            return;
        }
        String className = componentName.getClassName();
        // Only class names under the three listed package prefixes count, and the purchase
        // activity itself is excluded, so opening it does not set inEditor.
        if (className.startsWith("com.prisario.camera") || className.startsWith("com.prisario.gallery") || className.startsWith("com.prisario.photoeditor")) {
            if (ActivityBillingPurchase.class.getName().equals(className)) {
                return;
            }
            inEditor = true;
        }
    }

    public static void openPrivacyPolicy(Activity activity, @StringRes int titleRes, String assetFile, String chineseAssetFile, String url, String chineseUrl) {
        // White page background, black body text and white title on top of the given sources.
        PrivacyPolicyParams params = new PrivacyPolicyParams()
                .setTitle(activity.getString(titleRes))
                .setAssetFile(assetFile)
                .setChineseAssetFile(chineseAssetFile)
                .setUrl(url)
                .setChineseUrl(chineseUrl)
                .setBackground(new ColorDrawable(Color.WHITE))
                .setTextColor(Color.BLACK)
                .setTitleColor(Color.WHITE);
        PrivacyPolicyActivity.open(activity, params);
    }
}
