/*
 * Writes values through the AppSettings singleton, as the settings screens do, and checks that the
 * separate readers read them back under the same key names. The readers cover the storage path,
 * burst count and pause, photo stamp lines and export resizing. Each test sets only what it needs.
 * tearDown calls StorageHelper.refresh after every test, because the first test assigns
 * StorageHelper.sdcardPath directly.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.location.Address;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import export.ExportSettings;
import export.PhotoStamp;
import settings.CountDownSettings;
import storage.StorageHelper;

/** Values the settings screens write, read back under the names their readers use. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReadersTest {
    private final AppSettings settings = AppSettings.getInstance();

    @After
    public void tearDown() {
        StorageHelper.refresh();
    }

    @Test
    public void theChosenFolderIsWhereCapturesGoUnlessTheCardIsChosenAndThere() {
        // On internal storage, the chosen folder comes back exactly as written.
        settings.setStoragePath("/storage/emulated/0/Pictures/Trips");
        assertEquals("/storage/emulated/0/Pictures/Trips", StorageHelper.getSavePath());
        settings.setStorageOnSdcard(true);
        // The card is chosen but the card path is set to an empty string, so the chosen folder is
        // still returned.
        StorageHelper.sdcardPath = "";
        assertEquals("/storage/emulated/0/Pictures/Trips", StorageHelper.getSavePath());
        StorageHelper.sdcardPath = "/storage/1A2B-3C4D";
        // Once a card path is set, captures go to its DCIM/Camera folder. The expected value is
        // built through File so it matches the platform's form of the path.
        assertEquals(new File("/storage/1A2B-3C4D/DCIM/Camera").getAbsolutePath(), StorageHelper.getSavePath());
    }

    @Test
    public void burstListsGiveTheCountAndPauseTheyShow() {
        // Both keys store list indexes, not values: index i reads back as counts[i] and pauses[i],
        // so index 2 gives 30 shots and a 3000 ms pause.
        int[] counts = {10, 20, 30, 50, Integer.MAX_VALUE};
        int[] pauses = {1000, 2000, 3000, 5000, 10000};
        for (int i = 0; i < counts.length; i++) {
            settings.putInt("continuous_shooting_count", i);
            settings.putInt("continuous_shooting_time", i);
            assertEquals(counts[i], CountDownSettings.getBurstCount());
            assertEquals(pauses[i], CountDownSettings.getCountDownDuration());
        }
        // An index past both lists (9) makes the count fall back to Integer.MAX_VALUE and the
        // pause to 0.
        settings.putInt("continuous_shooting_count", 9);
        settings.putInt("continuous_shooting_time", 9);
        assertEquals(Integer.MAX_VALUE, CountDownSettings.getBurstCount());
        assertEquals(0, CountDownSettings.getCountDownDuration());
    }

    @Test
    public void stampLinesFollowTheChosenFormats() {
        // GregorianCalendar months are zero-based, so month 2 is March and the time is 5 March
        // 2024, 14:07.
        Date time = new GregorianCalendar(2024, 2, 5, 14, 7).getTime();
        Address place = new Address(Locale.US);
        place.setThoroughfare("Rue de Rivoli");
        place.setLocality("Paris");
        place.setCountryName("France");
        // Both stamp switches are off by default, so there are no lines at all.
        assertEquals(Collections.emptyList(), PhotoStamp.lines(time, place, null));

        settings.putBoolean("photo_date_stamp", true);
        settings.putBoolean("location_stamp", true);
        // The default formats give yyyy-MM-dd HH:mm for the date and the locality alone for the
        // place.
        assertEquals(Arrays.asList("2024-03-05 14:07", "Paris"), PhotoStamp.lines(time, place, null));
        settings.putInt("date_format_2", 2);
        settings.putInt("time_format_2", 1);
        settings.putInt("location_format", 2);
        // Date format 2 gives day/month/year, time format 1 a 12-hour clock with AM/PM, and
        // location format 2 joins street, locality and country with ", ".
        assertEquals(Arrays.asList("05/03/2024 2:07 PM", "Rue de Rivoli, Paris, France"), PhotoStamp.lines(time, place, null));
        settings.putInt("location_format", 1);
        // Location format 1 drops the street and keeps locality and country.
        assertEquals("Paris, France", PhotoStamp.lines(time, place, null).get(1));
        // place not looked up yet: the address line, or no location line
        assertEquals("1 Main St", PhotoStamp.lines(time, null, "1 Main St").get(1));
        // With neither an Address nor an address line, only the date line remains.
        assertEquals(1, PhotoStamp.lines(time, null, null).size());
    }

    @Test
    public void exportSizeCapsTheLongestSide() {
        // The 2400x1800 photo is 4:3. Index 0 caps the longest side at 1280, giving a height of
        // 1280*3/4 = 960. Index 1 caps it at 1920. Index 2 returns the very same Bitmap object,
        // unscaled.
        Bitmap photo = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
        ExportSettings export = ExportSettings.getInstance();
        export.setExportSizeIndex(0);
        assertEquals(1280, export.resize(photo).getWidth());
        assertEquals(960, export.resize(photo).getHeight());
        export.setExportSizeIndex(1);
        assertEquals(1920, export.resize(photo).getWidth());
        export.setExportSizeIndex(2);
        assertTrue(export.resize(photo) == photo);
    }
}
