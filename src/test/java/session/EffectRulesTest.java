/*
 * Checks, under Robolectric, how a Session's makeup, beauty, filter and sticker choices turn into
 * values and reach the renderer. Helpers find a look or a makeup part by key and read typed
 * entries from the MakeupEffects map. The INTENSITY table translates each part's intensity key
 * into the renderer parameter that part writes. Each test builds its own Session objects, but
 * renderer values are always read back from the single RenderKit instance.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisario.face.entity.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ads.manager.RenderKit;
import effect.MakeupEffects;
import menu.MakeupItem;
import menu.MakeupSecondItem;
import model.BundleFile;
import model.MakeupEffect;
import model.RgbaColor;
import photo.cameraselfie.sweet.camera.AppFlow;

/** The rules the face-effect jobs rest on: presets, value mapping, VIP marking, the push to the renderer. */
@RunWith(RobolectricTestRunner.class)
public class EffectRulesTest {
    /**
     * The RenderKit singleton, from which the renderer test reads back what the active session
     * pushed.
     */
    private static final RenderKit KIT = RenderKit.getInstance();

    /**
     * Fetches the beauty kit's params map through AppFlow.field and unboxes the entry; a key
     * missing from the map gives null, and unboxing that to float throws NullPointerException.
     */
    private static float beauty(String key) {
        return AppFlow.<Map<String, Float>>field(KIT.getBeautyKit(), "params").get(key);
    }

    /** Part key to the renderer's intensity parameter. */
    private static final Map<String, String> INTENSITY = new HashMap<>();

    static {
        // Ten pairs; every intensity key a part in the item list can return must appear here, or
        // the every-look loop in the first test looks up a null parameter name.
        String[][] pairs = {{"makeup_intensity_lip", "lip_intensity"}, {"makeup_intensity_eyeBrow", "eyebrow_intensity"},
                {"makeup_intensity_eye", "eyeshadow_intensity"}, {"makeup_intensity_eyeLiner", "eyeliner_intensity"},
                {"makeup_intensity_eyelash", "eyelash_intensity"}, {"makeup_intensity_blusher", "blusher_intensity"},
                {"makeup_intensity_pupil", "pupil_intensity"}, {"makeup_intensity_shadow", "shadow_intensity"},
                {"makeup_intensity_highlight", "highlight_intensity"}, {"makeup_intensity_foundation", "foundation_intensity"}};
        for (String[] pair : pairs) {
            INTENSITY.put(pair[0], pair[1]);
        }
    }

    /**
     * Linear search of the looks by key; the AssertionError names the missing key, so a renamed
     * look fails here and not as a null further on.
     */
    private static MakeupEffect look(MakeupModel makeup, String key) {
        for (MakeupEffect effect : makeup.getEffectList()) {
            if (key.equals(effect.getKey())) {
                return effect;
            }
        }
        throw new AssertionError("no look " + key);
    }

    /**
     * Parts are matched by intensity key, the same key INTENSITY is indexed by, with the same
     * named failure.
     */
    private static MakeupItem part(MakeupModel makeup, String key) {
        for (MakeupItem item : makeup.getItemList()) {
            if (key.equals(item.getIntensityKey())) {
                return item;
            }
        }
        throw new AssertionError("no part " + key);
    }

    /**
     * Casting to Number lets Float and Double entries both compare as double; a missing key gives
     * null and a NullPointerException.
     */
    private static double value(MakeupEffects params, String key) {
        return ((Number) params.get(key)).doubleValue();
    }

    /**
     * The map holds BundleFile objects for bundle keys, so the test compares their paths, not the
     * objects.
     */
    private static String path(MakeupEffects params, String key) {
        return ((BundleFile) params.get(key)).getPath();
    }

    @Test
    public void aLookSetsItsPartsIntensitiesAndColours() {
        Session session = new Session(1);
        MakeupModel makeup = session.callback;
        MakeupEffects params = makeup.getParams();
        // Selecting a look is what fills the params map checked below.
        makeup.selectEffect(look(makeup, "look_7"));
        // look_7: blusher option 6 (blush_09) with palette colour 2 at 0.4; eyebrow option 1
        // ("natural": eyebrow_04, strength 5, auto colour) at 0.38; lipstick at 0.82
        assertEquals("makeup/item_bundle/mu_style_blush_09.bundle", path(params, "blusher_bundle"));
        assertEquals(new RgbaColor(0xE4, 0x73, 0x96, 0xFF), params.get("blusher_color"));
        assertEquals(0.4, value(params, "blusher_intensity"), 1e-6);
        assertEquals("makeup/item_bundle/mu_style_eyebrow_04.bundle", path(params, "eyebrow_bundle"));
        assertEquals(5, params.get("eyebrow_strength"));
        assertEquals(true, params.get("eyebrow_auto_color"));
        assertEquals(0.38, value(params, "eyebrow_intensity"), 1e-6);
        assertEquals(0.82, value(params, "lip_intensity"), 1e-6);
        // the look's strength is its slider value times its maximum, and its filter comes along
        assertEquals(0.6, value(params, "makeup_intensity"), 1e-6);
        assertEquals("ziran6", session.filter.getSelectedFilter().getKey());

        // every look: a part on an option renders at that option's intensity, a part on none at 0
        for (MakeupEffect effect : makeup.getEffectList()) {
            makeup.selectEffect(effect);
            int parts = 0;
            for (MakeupItem item : makeup.getItemList()) {
                // A part on none is expected at 0 whatever its option list holds; otherwise at the
                // selected option's own intensity.
                double expected = item.isNoneSelected() ? 0 : item.getParams().getIntensity();
                assertEquals(effect.getKey() + " " + item.getIntensityKey(), expected, value(params, INTENSITY.get(item.getIntensityKey())), 1e-6);
                parts += item.isNoneSelected() ? 0 : 1;
            }
            // A look reports isNone() exactly when none of its parts is on an option, so zero
            // parts in use must mean the none look.
            assertEquals(effect.getKey(), effect.isNone(), parts == 0);
        }
        // The first look in the list renders at full strength 1.0, unlike look_7's 0.6.
        makeup.selectEffect(makeup.getEffectList().get(0));
        assertEquals(1.0, value(params, "makeup_intensity"), 1e-6);
    }

    @Test
    public void valuesMapFromSliderFractionsAndColoursFromArgb() {
        Session session = new Session(1);
        // beauty: the fraction scales to the item's maximum (blur goes to 6)
        session.beautyParams.setValue("blur_level", 0.5f);
        // 0.5 of blur's maximum 6 gives raw 3, while getValue still reports the 0.5 fraction.
        assertEquals(3f, session.beautyParams.find("blur_level").getRawValue(), 1e-6);
        assertEquals(0.5f, session.beautyParams.find("blur_level").getValue(), 1e-6);
        // By the same rule color_level's maximum is 2: 0.5 gives raw 1.
        session.beautyParams.setValue("color_level", 0.5f);
        assertEquals(1f, session.beautyParams.find("color_level").getRawValue(), 1e-6);
        // An unknown key is ignored, not added: find still gives null afterwards.
        session.beautyParams.setValue("no_such_key", 0.9f);
        assertNull(session.beautyParams.find("no_such_key"));
        // reset(0) restores a preset in which blur's raw value is 0.6, not the 3 set above.
        session.beautyParams.reset(0);
        assertEquals(0.6f, session.beautyParams.find("blur_level").getRawValue(), 1e-6);

        // filter: its level, and an unknown key falls back to the default filter
        session.filter.selectFilter("ziran4");
        session.filter.setFilterProgress("ziran4", 0.25f);
        assertEquals(0.25f, session.filter.getSelectedFilter().getValue(), 1e-6);
        session.filter.selectFilter("ziran99");
        assertEquals("origin", session.filter.getSelectedFilter().getKey());

        // makeup part: the slider sets its intensity; its colour goes out as 0..255 channels
        MakeupModel makeup = session.callback;
        MakeupItem eyebrow = part(makeup, "makeup_intensity_eyeBrow");
        // Eyebrow option 1 and colour 2 are chosen before the slider, so the intensity applies to
        // a selected option.
        makeup.selectSecondItem(eyebrow, eyebrow.getSecondItems().get(1));
        makeup.selectThirdItem(eyebrow, eyebrow.getParams(), eyebrow.getParams().getThirdItems().get(2));
        makeup.setIntensity(eyebrow, 0.35f);
        assertEquals(0.35, value(makeup.getParams(), "eyebrow_intensity"), 1e-6);
        // Kept for the comparison below: choosing colour 3 must put a different RgbaColor into the
        // map.
        RgbaColor colour = (RgbaColor) makeup.getParams().get("eyebrow_color");
        assertEquals(255, AppFlow.<Double>field(colour, "alpha"), 0);
        makeup.selectThirdItem(eyebrow, eyebrow.getParams(), eyebrow.getParams().getThirdItems().get(3));
        assertNotEquals(colour, makeup.getParams().get("eyebrow_color"));
        // the look slider: progress times the look's maximum
        MakeupEffect look7 = look(makeup, "look_7");
        makeup.selectEffect(look7);
        // A null part means the look slider: 0.5 times look_7's maximum 0.6 gives 0.3.
        makeup.setIntensity(null, 0.5f);
        assertEquals(0.3, value(makeup.getParams(), "makeup_intensity"), 1e-6);
        // recover() puts the look's progress back to 1, undoing the 0.5 above.
        makeup.recover();
        assertEquals(1f, look7.getProgress(), 0);
    }

    @Test
    public void aPremiumItemInUseMarksTheSession() {
        Session session = new Session(1);
        MakeupModel makeup = session.callback;
        // isReady() is expected true only while something premium is in use; a new session has
        // nothing selected.
        assertFalse(session.isReady());
        // look_7 counts as premium and look_6 does not, and switching looks drops the mark.
        makeup.selectEffect(look(makeup, "look_7"));
        assertTrue(session.isReady());
        makeup.selectEffect(look(makeup, "look_6"));
        assertFalse(session.isReady());

        MakeupItem lip = part(makeup, "makeup_intensity_lip");
        // Keeps the last premium option of the lip part; if the list had none, null would be
        // passed to selectSecondItem.
        MakeupSecondItem premium = null;
        for (MakeupSecondItem second : lip.getSecondItems()) {
            premium = second.isPremium() ? second : premium;
        }
        makeup.selectSecondItem(lip, premium);
        assertTrue(session.isReady());
        // Option 0 is expected to be free, so going back to it clears the mark.
        makeup.selectSecondItem(lip, lip.getSecondItems().get(0));
        assertFalse(session.isReady());

        // A sticker counts through its vip flag; select(..., true) puts it in use and
        // clearSelection drops it.
        StickerItem sticker = new StickerItem();
        sticker.setName("bunny_mouth");
        sticker.setFileName("bunny_mouth");
        sticker.setVip(true);
        session.style.select(sticker, true);
        assertTrue(session.isReady());
        session.style.clearSelection();
        assertFalse(session.isReady());
    }

    @Test
    public void onlyTheActiveSessionReachesTheRenderer() {
        Session shown = new Session(1);
        Session hidden = new Session(2);
        // Only the first session is made active; the second is created but not shown.
        shown.setActive(true);
        shown.beautyParams.setValue("blur_level", 0.25f);
        shown.filter.selectFilter("bailiang2");
        // 0.25 of blur's maximum 6 reaches the kit as 1.5.
        assertEquals(1.5f, beauty("blur_level"), 1e-6);
        assertEquals("bailiang2", AppFlow.field(KIT, "filterName"));
        // Selecting a filter brings its level along, expected 0.7 for bailiang2.
        assertEquals(0.7f, AppFlow.<Float>field(KIT, "filterLevel"), 1e-6);
        // Identity, not equality: the kit holds the active session's own params object.
        assertTrue(AppFlow.field(KIT, "makeup") == shown.callback.getParams());

        // Changes on the inactive session must leave every kit value untouched.
        hidden.filter.selectFilter("ziran3");
        hidden.beautyParams.setValue("blur_level", 1f);
        assertEquals("bailiang2", AppFlow.field(KIT, "filterName"));
        assertEquals(1.5f, beauty("blur_level"), 1e-6);

        // Pausing one and resuming the other swaps which session feeds the kit; hidden's stored
        // values arrive at once, its blur 1 becoming 6.
        shown.pause();
        hidden.resume();
        assertEquals("ziran3", AppFlow.field(KIT, "filterName"));
        assertEquals(6f, beauty("blur_level"), 1e-6);
        StickerItem sticker = new StickerItem();
        sticker.setFileName("cat_ears");
        sticker.setLocalPath("/stickers/cat_ears.bundle");
        // The sticker's local path, not its file name, becomes the kit's prop bundle.
        hidden.style.select(sticker, true);
        assertEquals("/stickers/cat_ears.bundle", AppFlow.field(KIT, "propBundle"));
        hidden.style.clearSelection();
        assertNull(AppFlow.field(KIT, "propBundle"));
        hidden.setActive(false);
    }
}
