/*
 * Checks helpers that sit under the app: permission results and requests through PermissionHelper,
 * values kept in AppSettings, EventBus delivery rules, ZipUtil unzipping and the take-once
 * DataCache. Each test stands alone. The bus test unregisters its listener in a finally block, so
 * a failed assertion does not leave it subscribed to the shared bus for later tests.
 */
package com.lb.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lb.library.permission.PermissionHelper;
import com.lb.library.permission.PermissionRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppSettings;
import event.EventBus;
import event.Subscribe;
import files.ZipUtil;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Both storage permissions, in the same order as the grant-result arrays passed below.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Records each callback as a string, so the test can check their order, the request code and
     * the permissions passed.
     */
    static class Receiver implements PermissionHelper.PermissionCallbacks {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            // Records only how many permissions were granted.
            calls.add("granted " + requestCode + " " + perms.size());
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            // Records the list itself, to show exactly which permissions were denied.
            calls.add("denied " + requestCode + " " + perms);
        }
    }

    @Test
    public void permissionResultsReachGrantedOrDenied() {
        Receiver receiver = new Receiver();
        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        // Both granted: one granted call carrying both permissions.
        PermissionHelper.onRequestPermissionsResult(7, STORAGE, new int[]{ok, ok}, receiver);
        // One of two denied: the asserts show this produces only a denied call naming the write
        // permission, with no granted call for the other.
        PermissionHelper.onRequestPermissionsResult(8, STORAGE, new int[]{ok, no}, receiver);
        // a cancelled request (empty arrays) is neither
        PermissionHelper.onRequestPermissionsResult(9, new String[0], new int[0], receiver);
        assertEquals("granted 7 2", receiver.calls.get(0));
        assertEquals("denied 8 [" + STORAGE[1] + "]", receiver.calls.get(1));
        // Exactly two calls in total, so the empty-array result added nothing.
        assertEquals(2, receiver.calls.size());
    }

    @Test
    public void requestAsksOnlyForWhatIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A freshly built activity holds neither storage permission.
        assertFalse(PermissionHelper.hasPermissions(activity, STORAGE));
        PermissionHelper.requestPermissions(new PermissionRequest.Builder(activity, 3, STORAGE).build());
        // The request reaches the activity carrying its request code, 3.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granting at the application level is what hasPermissions sees afterwards.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertTrue(PermissionHelper.hasPermissions(activity, STORAGE));
    }

    @Test
    public void settingsKeepTheirValuesAndDefaults() {
        AppSettings settings = AppSettings.getInstance();
        // Before any write, manual save is off and an absent key returns the supplied default, 0.
        assertFalse(settings.isManualSave());
        assertEquals(0, settings.getInt("resize1", 0));
        settings.setManualSave(true);
        settings.putInt("resize1", 2);
        // what one screen writes, another reads back from the same store
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getInt("resize1", 0) == 2);
        assertTrue(settings.isManualSave());
        settings.remove("resize1");
        // After remove, the key is absent again, so the caller's default of 5 comes back.
        assertEquals(5, settings.getInt("resize1", 5));
    }

    public static class Base {
    }

    public static class Sub extends Base {
    }

    public static class Listener {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onBase(Base event) {
            got.add(event);
        }

        public void notAnnotated(Sub event) {
            got.add("wrong");
        }
    }

    @Test
    public void busDeliversByAnnotationAndTypeOnTheMainThread() throws Exception {
        Listener listener = new Listener();
        // Registered twice on purpose: the single entry after one post shows that a repeated
        // register does not double delivery.
        EventBus.getInstance().register(listener);
        EventBus.getInstance().register(listener);
        try {
            Sub sub = new Sub();
            // A Sub reaches the Base handler, so delivery matches subtypes; the String that
            // follows matches no handler.
            EventBus.getInstance().post(sub);
            EventBus.getInstance().post("not a Base");
            assertEquals(1, listener.got.size());
            assertTrue(listener.got.get(0) == sub);

            // An event posted from a background thread is not delivered until the main looper
            // runs. The count therefore stays 1 after join and becomes 2 only after idle.
            Thread poster = new Thread(() -> EventBus.getInstance().post(new Base()));
            poster.start();
            poster.join();
            assertEquals(1, listener.got.size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, listener.got.size());
        } finally {
            EventBus.getInstance().unregister(listener);
        }
        // After unregistering, a post no longer reaches the listener.
        EventBus.getInstance().post(new Base());
        assertEquals(2, listener.got.size());
    }

    @Test
    public void unzipAndHandOffMap() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The nested entry name checks that unzip creates the tpl directory inside the output
            // folder.
            out.putNextEntry(new ZipEntry("tpl/preview"));
            out.write("png".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        assertTrue(ZipUtil.unzip(zip.getPath(), new File(dir, "out").getPath()));
        assertEquals("png", new String(Files.readAllBytes(new File(dir, "out/tpl/preview").toPath()), StandardCharsets.UTF_8));
        // A missing archive gives false rather than an exception.
        assertFalse(ZipUtil.unzip(new File(dir, "missing.zip").getPath(), dir.getPath()));

        DataCache.put("KEY_START_FOR_EFFECT", "sticker");
        // get with false leaves the value in place. get with true hands it over and removes it, so
        // the second taking get returns null.
        assertEquals("sticker", DataCache.get("KEY_START_FOR_EFFECT", false));
        assertEquals("sticker", DataCache.get("KEY_START_FOR_EFFECT", true));
        assertNull(DataCache.get("KEY_START_FOR_EFFECT", true));
    }
}
