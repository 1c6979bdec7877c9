/*
 * Tests the settings screen alone and as the camera sees it. The static helpers are shared with
 * the save, folder and language tests: next polls for the activity a screen started, waitForRows
 * waits for the background-inflated rows, click insists a row is visible before pressing it, and
 * choose presses an entry of the latest dialog by its text. The tests check that changed rows
 * reach the camera's brightness, keys, sound and floating shutter, and that location and the date
 * stamp reach later photos' EXIF and pixels. They also check that choices land in the settings
 * stores, that link rows start the screens they name, and that non-VIP rows hide only after a
 * purchase is reported.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaActionSound;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prisario.privacy.PrivacyPolicyActivity;
import com.prisario.update.UpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaActionSound;

import java.io.File;
import java.lang.reflect.Field;

import app.settings.AppSettings;
import app.settings.DebugFlags;
import app.support.BillingHelper;
import billing.BillingManager;
import billing.ProductInfo;
import export.ExportSettings;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;
import settings.CountDownSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Before
    public void setUp() {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSettings.getInstance().setManualSave(false);
        AppSettings.getInstance().putBoolean("continuous_shooting", false);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * Polls up to 40 times for the activity started from the given one, settling once between
     * tries, and fails with the source screen's name if none appears.
     */
    static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 40; i++) {
            Activity next = AppFlow.follow(from);
            if (next != null) {
                return next;
            }
            AppFlow.settle(1);
        }
        throw new AssertionError("nothing opened after " + from.getClass().getSimpleName());
    }

    /** Waits for the rows, which the screen inflates in the background. */
    static void waitForRows(Activity settings) {
        AppFlow.waitFor(() -> settings.findViewById(R.id.setting_item_language) != null);
    }

    /**
     * Visibility is asserted first because performClick runs the listener even on a hidden view,
     * which would let a test pass through a row the user cannot reach.
     */
    static void click(Activity a, int id) {
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        a.findViewById(id).performClick();
    }

    /** Picks the entry with that text in the open choice dialog. */
    static void choose(String text) {
        // The dialog must be showing before the click and gone after it, so a choice that leaves
        // it open fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(clickText(dialog.getWindow().getDecorView(), text));
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first walk from the given view to a TextView whose text equals the string. It returns
     * that view's performClick result, and the walk stops at the first such click reported as
     * handled.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes one photo and returns the total shutter-sound count. photos is the total number
     * expected so far, because both the insert wait and the folder count are cumulative; for
     * example, the second photo passes 2.
     */
    private static int shutterSounds(Activity camera, File folder, int photos) {
        AppFlow.settle(6); // the shutter drops presses within 500 ms of the last one
        camera.findViewById(R.id.fu_base_take_pic).performClick();
        // a photo is in the media store once it is fully written
        AppFlow.waitFor(() -> shadowOf(AppFlow.app().getContentResolver()).getInsertStatements().size() >= photos);
        assertEquals(photos, folder.list().length);
        return ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK);
    }

    @Test
    public void cameraFollowsWhatItsSettingsScreenChanged() throws Exception {
        File folder = new File(AppFlow.app().getExternalFilesDir(null), "photos");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
        Activity camera = AppFlow.open(ActivityFuCamera.class);
        AppFlow.settle(5);
        // The first photo plays one shutter sound, and the window's brightness is not overridden
        // before any setting changes.
        assertEquals(1, shutterSounds(camera, folder, 1));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, camera.getWindow().getAttributes().screenBrightness, 0f);

        click(camera, R.id.camera_more);
        // The settings entry sits in the popup that the more button opens, reached through the
        // app's latest popup window.
        shadowOf(AppFlow.app()).getLatestPopupWindow().getContentView().findViewById(R.id.camera_setting).performClick();
        // The peeked request keeps its intent, so the settings result can be delivered back to the
        // camera by hand once settings finishes.
        ShadowActivity.IntentForResult request = shadowOf(camera).peekNextStartedActivityForResult();
        Activity settings = next(camera);
        assertTrue(settings instanceof FUSettingsActivity);
        waitForRows(settings);
        click(settings, R.id.setting_item_hd_preview);
        click(settings, R.id.setting_item_capture_with_volume_keys);
        click(settings, R.id.setting_item_capture_sound);
        click(settings, R.id.setting_floating_shutter_button);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        shadowOf(camera).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        AppFlow.settle(1);

        // After the result arrives, the window runs at full brightness and the camera no longer
        // handles volume down. The second photo adds no shutter sound, so the count stays at 1.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, camera.getWindow().getAttributes().screenBrightness, 0f);
        assertFalse(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(1, shutterSounds(camera, folder, 2));
        View ring = camera.findViewById(R.id.floating_shutter_button);
        long t = SystemClock.uptimeMillis();
        // The touch lands half a ring size in from the right edge, at 45% of the height. For
        // example, at density 2 the 80 dp size is 160 px, so x is the width minus 80.
        float size = 80 * camera.getResources().getDisplayMetrics().density;
        assertTrue(ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ring.getWidth() - size / 2, ring.getHeight() * 0.45f, 0)));
    }

    /**
     * Returns the photo numbered photos. The folder listing is sorted by name so that, with names
     * in capture order, the newest is last.
     */
    private static File photo(Activity camera, File folder, int photos) {
        shutterSounds(camera, folder, photos);
        File[] files = folder.listFiles();
        java.util.Arrays.sort(files);
        return files[photos - 1];
    }

    /** Bright pixels in the bottom-right corner, where the stamp goes. */
    private static int stampPixels(File photo) {
        Bitmap b = BitmapFactory.decodeFile(photo.getPath());
        int bright = 0;
        for (int y = b.getHeight() * 85 / 100; y < b.getHeight(); y++) {
            for (int x = b.getWidth() / 2; x < b.getWidth(); x++) {
                bright += Color.red(b.getPixel(x, y)) > 200 && Color.green(b.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        return bright;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void locationAndStampsReachTheNextPhotos() throws Exception {
        File folder = new File(AppFlow.app().getExternalFilesDir(null), "photos");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
        AppSettings.getInstance().setMirror(false);
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        paris.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, paris);

        Activity settings = AppFlow.open(FUSettingsActivity.class);
        waitForRows(settings);
        CompoundButton record = settings.findViewById(R.id.setting_item_record_location);
        click(settings, R.id.setting_item_record_location);
        // Denying the prompt leaves the row unchecked with a dialog still showing; granting on the
        // second try checks it.
        AppFlow.answer(settings, false);
        assertFalse(record.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(settings, R.id.setting_item_record_location);
        AppFlow.answer(settings, true);
        assertTrue(record.isChecked());

        // The settings screen stays open behind the camera, so its rows can be clicked between
        // photos and the camera uses each change for the next shot.
        Activity camera = AppFlow.open(ActivityFuCamera.class);
        AppFlow.settle(5);
        File first = photo(camera, folder, 1);
        float[] latLong = new float[2];
        assertTrue(new ExifInterface(first.getPath()).getLatLong(latLong));
        assertEquals(48.8566, latLong[0], 0.001);
        // Without the date stamp, the corner has no bright pixels at all.
        assertEquals(0, stampPixels(first));

        // Location is now off and the date stamp on, so the second photo has no GPS tags and more
        // than 20 bright pixels where the stamp goes.
        click(settings, R.id.setting_item_record_location);
        click(settings, R.id.setting_item_date_water_mark);
        File second = photo(camera, folder, 2);
        assertFalse(new ExifInterface(second.getPath()).getLatLong(latLong));
        assertTrue(stampPixels(second) > 20);

        click(settings, R.id.picture_format_item);
        // With PNG picked as the format, the third photo's file name ends in .png.
        choose("PNG");
        assertTrue(photo(camera, folder, 3).getName().endsWith(".png"));
    }

    @Test
    public void rowsKeepTheirChoicesForTheirReaders() {
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        waitForRows(settings);
        // The burst count row is hidden until continuous shooting is turned on.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_item_continuous_shooting_count).getVisibility());
        click(settings, R.id.setting_item_continuous_shooting);
        click(settings, R.id.setting_item_continuous_shooting_count);
        choose("30");
        click(settings, R.id.setting_item_continuous_shooting_time);
        choose("2 seconds");
        assertEquals("30", text(settings, R.id.setting_summary_continuous_shooting_count));
        // CountDownSettings reads what the rows stored: 30 shots and 2 seconds as 2000 ms. The
        // unlimited entry is stored as Integer.MAX_VALUE.
        assertEquals(30, CountDownSettings.getBurstCount());
        assertEquals(2000, CountDownSettings.getCountDownDuration());
        click(settings, R.id.setting_item_continuous_shooting_count);
        choose(settings.getString(R.string.burst_number_unlimited));
        assertEquals(Integer.MAX_VALUE, CountDownSettings.getBurstCount());

        click(settings, R.id.export_size_item);
        choose("High");
        click(settings, R.id.picture_format_item);
        choose("PNG");
        // The stored values are indices into the choice lists: High is index 2 of the sizes and
        // PNG index 1 of the formats.
        assertEquals(2, ExportSettings.getInstance().getExportSizeIndex());
        assertEquals(1, ExportSettings.getInstance().getPicFormatIndex());
        assertEquals("PNG", text(settings, R.id.setting_picture_format_summary));

        // Each of these rows is clicked once from its starting state; the asserts below give the
        // state each ends in, such as mirror off and count-down sound off.
        click(settings, R.id.enter_camera_item);
        click(settings, R.id.setting_item_front_mirror);
        click(settings, R.id.setting_item_count_down_sound);
        click(settings, R.id.setting_item_focus_beep);
        click(settings, R.id.setting_vibration_feedback);
        click(settings, R.id.setting_item_hide_update_reminder);
        assertTrue(AppSettings.getInstance().isEnterCamera());
        assertFalse(AppSettings.getInstance().isMirror());
        assertFalse(AppSettings.getInstance().isCountDownSound());
        assertTrue(AppSettings.getInstance().isFocusBeep());
        assertTrue(AppSettings.getInstance().isVibrationFeedback());
        assertTrue(UpdateManager.getInstance().isReminderHidden());
    }

    @Test
    public void linkRowsOpenWhatTheyName() {
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        waitForRows(settings);
        click(settings, R.id.setting_item_rate_for_us);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens an ACTION_VIEW intent on a store details URI.
        assertTrue(rate.getDataString().startsWith("market://details?id="));
        click(settings, R.id.setting_item_privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.setting_item_subscription);
        assertEquals(ActivitySubscriptionManager.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.vip_item);
        assertEquals(ActivityBillingPurchase.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonVipRowsStayWhileTheStoreAnswersUnpaid() throws Exception {
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        waitForRows(settings);
        BillingManager billing = BillingManager.getInstance();
        // Each plan goes through the purchase helper, but the store here leaves none owned, so the
        // user stays non-VIP and the promo rows stay visible.
        String[] plans = {"camselfiear_subs_month", "camselfiear_subs_year", "camselfiear_lifetime_vip"};
        for (String plan : plans) {
            BillingHelper.purchaseSubscription(settings, plan);
            assertFalse(billing.isOwned(plan));
        }
        assertFalse(billing.isVip());
        assertTrue(DebugFlags.debugEnabled);
        assertTrue(settings.findViewById(R.id.setting_hot_app).isShown());
        assertTrue(settings.findViewById(R.id.app_wall_layout).isShown());

        // test-only: the store reports a purchase, the screen hears it on the refresh
        Field purchased = ProductInfo.class.getDeclaredField("purchased");
        // Sets the private purchased flag on the lifetime plan's product info by reflection;
        // refresh then makes the screen hide the non-VIP rows.
        purchased.setAccessible(true);
        purchased.setBoolean(billing.getProductInfo(plans[2]), true);
        try {
            billing.refresh();
            AppFlow.settle(1);
            assertFalse(settings.findViewById(R.id.setting_hot_app).isShown());
            assertFalse(settings.findViewById(R.id.app_wall_layout).isShown());
        } finally {
            purchased.setBoolean(billing.getProductInfo(plans[2]), false);
            DebugFlags.debugEnabled = true;
        }
    }

    /**
     * Returns a row's text as a String, for comparing summaries.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
