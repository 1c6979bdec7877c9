package helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The gate around moves between screens. Ads are never shown here (the ad service is offline and
 * switched off after a purchase), so each action runs at once.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void onFirstLaunch(Context context) {
    }

    public static void handleIntent(Intent intent) {
    }

    /** Marks the next start as one made inside the app (no ad is due on return). */
    public static void setInternalStart(boolean internalStart) {
    }

    public static void onHomeCreate(Activity activity) {
    }

    public static void onHomeResume(Activity activity) {
    }

    public static void enter(Activity activity, Runnable action) {
        action.run();
    }

    public static void runAction(Activity activity, int type, Runnable action) {
        action.run();
    }

    public static void onBackPressed(Activity activity, Runnable exit) {
        exit.run();
    }

    public static void onPurchased() {
    }

    /** Opens the app's page in the store. */
    public static void rateUs(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on this device.
        }
    }
}
