/*
 * Tests the sticker configuration path: XML parsing of the shipped asset and of inline text,
 * screen filtering, the asynchronous loader and the version rules. Parsing returns a raw List of
 * EffectGroup entries whose items are StickerItem objects, so each element is cast. Screen -1 is
 * passed where no filtering is wanted. The version checks chain StickerVersionLoader,
 * StickerAppVersionFilter and StickerVersionPolicy on parsed StickerVersionInfo objects.
 */
package sticker.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.prisario.face.entity.StickerItem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigResult;
import app.effect.EffectGroup;
import app.settings.AppSettings;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
public class StickerConfigTest {

    /**
     * UTF-8 bytes of the string, so the parsers read inline test text as they would an asset file.
     */
    private static InputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens the shipped asset and closes it after parsing, whether parsing succeeds or throws.
     */
    private static List parseShipped(int screen) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("camera/camera_selfie_ar_config_v3.xml")) {
            return StickerXmlParser.parseStickers(in, screen);
        }
    }

    @Test
    public void parsesShippedStickerConfig() throws Exception {
        List groups = parseShipped(-1);
        // Nine groups in the shipped file; the loader test expects two more around them.
        assertEquals(9, groups.size());
        EffectGroup hot = (EffectGroup) groups.get(0);
        assertEquals("Hot", hot.getKey());
        assertEquals("sticker", hot.getType());
        StickerItem bunny = (StickerItem) hot.getItems().get(1);
        // The description is resolved through a Context to the movement_3 string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.movement_3), bunny.getDescription(RuntimeEnvironment.getApplication()));
        assertTrue(bunny.isVip());
        // Image URLs carry the item name without an extension; bundle URLs add .bundle under the
        // group's path, and getBundlePath drops the asset prefix.
        assertEquals("file:///android_asset/fu/image/bunny_mouth", bunny.getImageUrl());
        StickerItem mask = (StickerItem) ((EffectGroup) groups.get(1)).getItems().get(0);
        assertEquals("file:///android_asset/fu/mesh/mask_01.bundle", mask.getBundleUrl());
        assertEquals("mesh/mask_01.bundle", mask.getBundlePath());
        assertEquals(0, mask.getScreen());
        assertEquals(0, mask.getDownloadState());
        StickerItem beach = (StickerItem) ((EffectGroup) groups.get(2)).getItems().get(0);
        assertEquals(2, beach.getScreen());
    }

    @Test
    public void stickerPanelLoadGetsMyGroupsAndCustom() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConfigResult> results = new ArrayList<>();
        StickerLoader.loadStickers(activity, -1, results::add);
        // The loader answers through the callback later, so the loop waits up to 100 rounds of 20
        // ms, about 2 s, idling the main looper each time so a result posted there is delivered;
        // if none arrives, results.get(0) fails with IndexOutOfBoundsException.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.get(0).getStatus());
        List groups = ((StickerParseResult) results.get(0).getData()).getStickers();
        // 11 is the 9 shipped groups plus My in front and Custom at the end.
        assertEquals(11, groups.size());
        assertEquals("My", ((EffectGroup) groups.get(0)).getKey());
        assertEquals("Hot", ((EffectGroup) groups.get(1)).getKey());
        assertEquals("Custom", ((EffectGroup) groups.get(10)).getKey());
    }

    @Test
    public void screenFilterDropsOtherScreens() throws Exception {
        // Screen 2 still yields all nine groups: the mask group, whose item has screen 0, ends up
        // empty, and only beach stays in the background group.
        List groups = parseShipped(2);
        assertEquals(9, groups.size());
        assertTrue(((EffectGroup) groups.get(1)).getItems().isEmpty());
        List background = ((EffectGroup) groups.get(2)).getItems();
        assertEquals(1, background.size());
        assertEquals("beach", ((StickerItem) background.get(0)).getName());
        // items of any screen stay
        assertEquals(2, ((EffectGroup) groups.get(0)).getItems().size());
    }

    @Test
    public void itemWithoutOwnPathsTakesGroupAndRootPaths() throws Exception {
        // Item c sets no paths, so it takes server srv/ and imagePath i/ from the root but
        // bundlePath gb/ from its group: srv/ + gb/ + c + .bundle gives srv/gb/c.bundle. Item a's
        // own values must not leak into c.
        List groups = StickerXmlParser.parseStickers(text("<root server=\"srv/\" bundlePath=\"b/\" imagePath=\"i/\">"
                + "<group name=\"G\" bundlePath=\"gb/\"><item name=\"a\" server=\"own/\" bundlePath=\"ab/\" imagePath=\"ai/\"/>"
                + "<item name=\"c\"/></group></root>"), -1);
        StickerItem plain = (StickerItem) ((EffectGroup) groups.get(0)).getItems().get(1);
        assertEquals("srv/gb/c.bundle", plain.getBundleUrl());
        assertEquals("gb/c.bundle", plain.getBundlePath());
        assertEquals("srv/i/c", plain.getImageUrl());
    }

    @Test
    public void versionRules() throws Exception {
        StickerVersionLoader loader = new StickerVersionLoader();
        // The shipped version asset is expected to give code 101 and minimum app version 200.
        StickerVersionInfo shipped = loader.parse(RuntimeEnvironment.getApplication().getAssets().open("camera/camera_selfie_ar_version_v3.json"));
        assertEquals("101", shipped.getCode());
        assertEquals(200, shipped.getMinAppVersion());
        // Empty input yields null, not an exception.
        assertNull(loader.parse(text("")));
        try {
            loader.parse(text("{\"code\""));
            // This AssertionError is not a JSONException, so it escapes the catch and fails the
            // test when parsing does not throw.
            throw new AssertionError("malformed JSON must throw");
        } catch (JSONException expected) {
            // the task treats it as no version
        }

        StickerAppVersionFilter filter = new StickerAppVersionFilter();
        // minAppVersion given as a string is still read as a number; 218 is rejected while the
        // shipped 200 is accepted.
        StickerVersionInfo newer = loader.parse(text("{\"code\": \"102\", \"minAppVersion\": \"218\"}"));
        assertFalse(filter.accept(newer));
        assertTrue(filter.accept(shipped));

        StickerVersionPolicy policy = new StickerVersionPolicy();
        // Code 102 orders after 101.
        assertTrue(policy.compare(newer, shipped) > 0);
        // With no saved time an update is due; saving the current time makes it not due.
        assertTrue(policy.needsUpdate(shipped));
        policy.saveUpdateTime(System.currentTimeMillis());
        assertFalse(policy.needsUpdate(shipped));
        // Writes config_time directly as 25 hours ago (90,000,000 ms), which the policy must treat
        // as stale again.
        AppSettings.getInstance().putLong("config_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertTrue(policy.needsUpdate(shipped));
    }
}
