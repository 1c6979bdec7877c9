/*
 * Drives each effect panel of the camera activity through real view events, then checks the state
 * left in the FaceUnityHelper models and in RenderKit fields read with AppFlow.field. Each test
 * resets the model it uses and opens the activity in one start mode with open. It then acts
 * through tap on list items, drag on the seek bar and confirmDialog. waitFor covers work that
 * finishes later, such as sticker downloads and saving a photo. Before each test the app is
 * readied and the camera permission granted, and teardown calls AppFlow.closeAll.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lb.library.StorageUtil;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.camera.adapter.EffectGroupAdapter;
import com.prisario.camera.watermarks.WaterMarkLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import ads.manager.RenderKit;
import app.beauty.FaceUnityHelper;
import app.settings.AppSettings;
import effect.MakeupEffects;
import model.BundleFile;
import session.FilterModel;
import session.MakeupModel;
import session.StickerModel;
import storage.StorageHelper;

/** The effect panels of the camera screen, driven through their views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class CameraPanelsTest {
    /**
     * The render kit every test reads back from, to check that a panel's choice reached the
     * renderer and not only its model.
     */
    private static final RenderKit KIT = RenderKit.getInstance();

    /**
     * Looks the key up in the kit's params map. The Float is unboxed into a float, so a key
     * missing from the map throws NullPointerException instead of returning a default.
     */
    private static float beauty(String key) {
        return AppFlow.<java.util.Map<String, Float>>field(KIT.getBeautyKit(), "params").get(key);
    }

    /**
     * Set by open; view and drag read from it, so every test must call open before touching a
     * view.
     */
    private ActivityFuCamera camera;

    @Before
    public void setUp() throws Exception {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * The mode extra picks the panel the activity shows on start, and the settle rounds let it lay
     * that panel out before the test touches it.
     */
    private ActivityFuCamera open(int mode) {
        Intent intent = new Intent(AppFlow.app(), ActivityFuCamera.class).putExtra(ActivityFuCamera.KEY_START_FOR, mode);
        camera = AppFlow.open(ActivityFuCamera.class, intent);
        AppFlow.settle(5);
        return camera;
    }

    /**
     * Polls for at most 50 single settle rounds and then asserts once more, so a condition that is
     * still false fails with the given message.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppFlow.settle(1);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * The return type is inferred at each call site, so asking for the wrong view class fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return camera.findViewById(id);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out, and the click would then throw NullPointerException.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppFlow.settle(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppFlow.settle(2);
    }

    /**
     * The one seek bar that the beauty, filter and makeup panels in these tests all move.
     */
    private SeekBar bar() {
        return view(R.id.fu_seek_bar);
    }

    /** Touches the seek bar at a fraction of its track, as a finger would. */
    private void drag(float fraction) {
        SeekBar bar = bar();
        assertTrue("seek bar shown", bar.isShown());
        // Maps the fraction onto the track between the paddings. For example, paddings of 16 and a
        // width of 332 leave a 300 px track, so 0.25 gives x = 16 + 75 = 91.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down and up land at the same x, halfway down the bar, so the bar sees a single touch at
        // that point rather than a slide.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        AppFlow.settle(1);
    }

    /**
     * Presses the positive button of the dialog shown last, which must be an AlertDialog or the
     * cast fails.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.settle(1);
    }

    private static RecyclerView page(ViewPager2 pager) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the current
        // page is found through that list's view holder.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        // A page is either the effect list itself or a layout holding it under
        // effect_item_recycler.
        return page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.effect_item_recycler);
    }

    @Test
    public void beautyPanelChangesSkinAndShapeAndResets() {
        // Resets both beauty tabs, 0 and 1, so the values before the drags are known.
        FaceUnityHelper.getInstance().getBeautyParams(0).reset(0);
        FaceUnityHelper.getInstance().getBeautyParams(0).reset(1);
        open(ActivityFuCamera.START_FOR_BEAUTY);
        RecyclerView list = view(R.id.beauty_recycler);
        tap(list, 0);
        drag(0.25f);
        // Both the helper's params and the kit's map must hold the value, showing the panel passed
        // it on to the renderer.
        assertEquals(1.5f, FaceUnityHelper.getInstance().getBeautyParams(0).find("blur_level").getRawValue(), 1e-3);
        assertEquals(1.5f, beauty("blur_level"), 1e-3);

        // The tab switch refills the same recycler with the face-shape items.
        view(R.id.beauty_tab_2).performClick();
        AppFlow.settle(1);
        // mouth is two-way: its bar runs -50..50 around the middle
        tap(list, 2);
        drag(0.75f);
        assertEquals(0.75f, beauty("intensity_mouth"), 1e-3);
        assertTrue(view(R.id.beauty_recover).isShown());
        view(R.id.beauty_recover).performClick();
        confirmDialog();
        assertEquals(0.4f, beauty("intensity_mouth"), 1e-3);
        // reset takes back the shown tab only
        assertEquals(1.5f, beauty("blur_level"), 1e-3);
    }

    @Test
    public void reshapeModeOpensTheFaceShapeTab() {
        open(ActivityFuCamera.START_FOR_RESHAPE);
        // Reshape mode starts on the second tab, so the first tap hits a face-shape item without
        // any tab click.
        assertTrue(view(R.id.beauty_tab_2).isSelected());
        RecyclerView list = view(R.id.beauty_recycler);
        tap(list, 0);
        drag(0.8f);
        assertEquals(0.8f, beauty("eye_enlarging_mode3"), 1e-3);
    }

    @Test
    public void filterPanelSelectsFilterAndLevelAndNoneClears() {
        FilterModel filters = FaceUnityHelper.getInstance().getFilterModel(0);
        // The filter model keeps its selection between screens, so it is cleared before opening.
        filters.reset();
        open(ActivityFuCamera.START_FOR_FILTER);
        RecyclerView list = view(R.id.filter_recycler);
        tap(list, 2);
        String chosen = filters.getSelectedFilter().getKey();
        // The chosen filter is item 2 of group 0, the same position that was tapped.
        assertEquals(filters.getFilters(0).get(2), filters.getSelectedFilter());
        assertEquals(chosen, AppFlow.field(KIT, "filterName"));
        drag(0.3f);
        // The level goes to the kit unchanged from the bar fraction.
        assertEquals(0.3f, AppFlow.<Float>field(KIT, "filterLevel"), 1e-3);
        tap(list, 3);
        assertEquals(((app.effect.EffectItem) filters.getFilters(0).get(3)).getKey(), AppFlow.field(KIT, "filterName"));
        // tapping the chosen filter again, or the none item, goes back to no filter
        tap(list, 3);
        assertEquals("origin", AppFlow.field(KIT, "filterName"));
        tap(list, 2);
        tap(list, 0);
        assertEquals("origin", filters.getSelectedFilter().getKey());
        assertEquals("origin", AppFlow.field(KIT, "filterName"));
        // With no filter there is no level to set, so the bar is hidden.
        assertFalse(bar().isShown());
    }

    @Test
    public void stickerPanelDownloadsThenAppliesAndNoneClears() throws Exception {
        StickerModel stickers = FaceUnityHelper.getInstance().getStickerModel(0);
        stickers.clearSelection();
        open(ActivityFuCamera.START_FOR_STICKER);
        ViewPager2 pager = view(R.id.effect_view_pager);
        // The panel has to load its groups and move to page 1 before there is a list to tap.
        waitFor("sticker pages", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1 && pager.getCurrentItem() == 1);
        RecyclerView hot = page(pager);
        File catEars = new File(StorageUtil.getRootPath() + "bundle/cat_ears.bundle");
        // The bundle must be absent before the tap, so the tap has to download it before it can
        // apply it.
        assertFalse(catEars.exists());
        tap(hot, 0);
        waitFor("cat_ears downloaded and applied", () -> "cat_ears".equals(stickers.getSelected().getName()));
        assertEquals("cat_ears\n", new String(Files.readAllBytes(catEars.toPath()), StandardCharsets.UTF_8));
        // The kit is given the downloaded file's path.
        assertEquals(catEars.getPath(), AppFlow.field(KIT, "propBundle"));
        tap(hot, 1);
        waitFor("bunny_mouth applied", () -> "bunny_mouth".equals(stickers.getSelected().getName()));
        assertTrue(AppFlow.<String>field(KIT, "propBundle").endsWith("bundle/bunny_mouth.bundle"));
        // a sticker already on the device applies at once
        AppFlow.settle(6);
        tap(hot, 0);
        // No waitFor here: the file now exists, so the change has to be seen right after the tap.
        assertEquals(catEars.getPath(), AppFlow.field(KIT, "propBundle"));
        view(R.id.effect_none).performClick();
        AppFlow.settle(1);
        assertTrue(stickers.getSelected().isNone());
        // Choosing none takes the prop bundle off the kit entirely.
        assertNull(AppFlow.field(KIT, "propBundle"));
    }

    @Test
    public void stickerModesOpenTheirOwnTab() {
        int[] modes = {ActivityFuCamera.START_FOR_FACE_WRAP, ActivityFuCamera.START_FOR_SWEET, ActivityFuCamera.START_FOR_ANIMAL,
                ActivityFuCamera.START_FOR_FRAME, ActivityFuCamera.START_FOR_GLASSES};
        int[] titles = {R.string.effect_group_face_warp, R.string.effect_group_sweet, R.string.effect_group_animal,
                R.string.effect_group_frame, R.string.effect_group_glasses};
        // Each pass closes every screen at its end, so the next mode opens a fresh activity.
        for (int i = 0; i < modes.length; i++) {
            open(modes[i]);
            ViewPager2 pager = view(R.id.effect_view_pager);
            String title = camera.getString(titles[i]);
            // Passes only once the current page's title is the tab that this mode should open.
            waitFor(title, () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1 && title.equals(
                    ((EffectGroupAdapter) pager.getAdapter()).getPageTitle(pager.getCurrentItem()).toString()));
            assertTrue(pager.isShown());
            assertEquals(2, page(pager).getAdapter().getItemCount());
            AppFlow.closeAll();
        }
    }

    @Test
    public void makeupPanelAppliesLooksAndPartsAndNoneClears() {
        MakeupModel makeup = FaceUnityHelper.getInstance().getMakeupModel(0);
        // Puts the makeup model back to its starting state, so the eyebrow and look values checked
        // below come only from this test's taps.
        makeup.recover();
        open(ActivityFuCamera.START_FOR_MAKEUP);
        MakeupEffects params = makeup.getParams();
        RecyclerView list = view(R.id.makeup_recycler);
        // custom: eyebrow part, its first style, a colour, the intensity, then none
        tap(list, 1);
        // The list now shows the eyebrow styles, so position 1 is the first style after the none
        // item.
        tap(list, 1);
        assertEquals("makeup/item_bundle/mu_style_eyebrow_04.bundle", ((BundleFile) params.get("eyebrow_bundle")).getPath());
        assertEquals(0.7, (Double) params.get("eyebrow_intensity"), 1e-3);
        // The kit must hold the very same params object, compared with ==, so later changes to
        // params reach it.
        assertTrue(AppFlow.field(KIT, "makeup") == params);
        Object firstColour = params.get("eyebrow_color");
        RecyclerView colours = view(R.id.recycler_makeup_color);
        assertTrue(colours.isShown());
        tap(colours, 3);
        // Only the colour changes here; the style and intensity stay as set.
        assertFalse(firstColour.equals(params.get("eyebrow_color")));
        drag(0.4f);
        assertEquals(0.4, (Double) params.get("eyebrow_intensity"), 1e-3);
        // Position 0 is the none item, which zeroes the part and hides the bar.
        tap(list, 0);
        assertEquals(0.0, (Double) params.get("eyebrow_intensity"), 0);
        assertFalse(bar().isShown());

        // looks: one sets all its parts, its slider scales them, none clears them
        view(R.id.custom_back_btn).performClick();
        view(R.id.beauty_tab_2).performClick();
        AppFlow.settle(1);
        // the look icons' server can't be reached: the tiles show a placeholder
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fu_item_image)).getDrawable());
        tap(list, 2);
        // The look at position 2 sets several parts at once, lips and eyebrows among them.
        assertEquals("look_7", makeup.getCurrentEffect().getKey());
        assertEquals(0.82, (Double) params.get("lip_intensity"), 1e-3);
        assertEquals(0.38, (Double) params.get("eyebrow_intensity"), 1e-3);
        drag(0.5f);
        assertEquals(0.3, (Double) params.get("makeup_intensity"), 1e-3);
        // None zeroes every part but puts the look intensity back to 1.
        tap(list, 0);
        assertEquals(0.0, (Double) params.get("lip_intensity"), 0);
        assertEquals(0.0, (Double) params.get("eyebrow_intensity"), 0);
        assertEquals(1.0, (Double) params.get("makeup_intensity"), 0);
    }

    /** Takes a photo and returns it, decoded. */
    private Bitmap takePhoto() {
        File dir = new File(StorageHelper.getSavePath());
        // Counts the files before the shot, so the wait ends only when a new file appears.
        int before = dir.exists() ? dir.list().length : 0;
        view(R.id.fu_base_take_pic).performClick();
        waitFor("photo saved", () -> dir.exists() && dir.list().length > before);
        AppFlow.settle(2);
        File[] files = dir.listFiles();
        // Keeps the newest file. The >= makes a file with an equal time replace the earlier one,
        // so among equal times the last one listed wins.
        File last = files[0];
        for (File f : files) {
            last = f.lastModified() >= last.lastModified() ? f : last;
        }
        return BitmapFactory.decodeFile(last.getPath());
    }

    /** The photo pixel under the centre of the watermark's picture. */
    private static int markPixel(WaterMarkLayout layer, Bitmap photo) {
        ImageView image = null;
        // The picture is the last ImageView among the direct children of the mark's first child.
        ViewGroup box = (ViewGroup) layer.getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            image = box.getChildAt(i) instanceof ImageView ? (ImageView) box.getChildAt(i) : image;
        }
        assertNotNull(image);
        // The image's left and top are relative to the box, so the box's offset in the layer is
        // added.
        float x = box.getLeft() + image.getLeft() + image.getWidth() / 2f;
        float y = box.getTop() + image.getTop() + image.getHeight() / 2f;
        // Scales layer coordinates to photo pixels. For example, a 360 px wide layer and a 720 px
        // wide photo turn x = 100 into column 200.
        return photo.getPixel((int) (x * photo.getWidth() / layer.getWidth()), (int) (y * photo.getHeight() / layer.getHeight()));
    }

    /**
     * Joins the text of every TextView under the group, each followed by "|". It walks down
     * through nested groups and skips other views.
     */
    private static String texts(ViewGroup group) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            all.append(child instanceof TextView ? ((TextView) child).getText() + "|" : child instanceof ViewGroup ? texts((ViewGroup) child) : "");
        }
        return all.toString();
    }

    @Test
    public void watermarkPanelPutsTimeAndLocationMarksOnThePhoto() {
        // The location watermark reads this setting, so the place is known before the panel opens.
        AppSettings.getInstance().putString("EDIT_LOCATION", "Harbour Street");
        open(ActivityFuCamera.START_FOR_WATERMARK);
        WaterMarkLayout layer = camera.getWaterMarkLayout();
        ViewPager2 pager = view(R.id.watermark_view_pager);
        waitFor("watermark pages", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        // Daily, second: the time watermark (yellow picture and the date)
        tap(page(pager), 1);
        // A chosen watermark is the layer's only child.
        waitFor("time mark shown", () -> layer.getChildCount() == 1);
        assertTrue(texts(layer).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        AppFlow.settle(2);
        int pixel = markPixel(layer, takePhoto());
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) > 180 && Color.blue(pixel) < 90);

        // Travel: the location watermark (cyan picture and the place)
        pager.setCurrentItem(1, false);
        AppFlow.settle(2);
        tap(page(pager), 0);
        waitFor("location mark shown", () -> texts(layer).contains("Harbour Street"));
        assertTrue(view(R.id.edit_location).isShown());
        // a place typed later replaces the old one on the shown watermark
        android.app.Activity edit = AppFlow.open(com.prisario.camera.activity.EditLocationActivity.class);
        ViewGroup form = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("Quay Road");
        form.getChildAt(1).performClick();
        AppFlow.settle(1);
        assertTrue(texts(layer), texts(layer).contains("Quay Road") && !texts(layer).contains("Harbour Street"));
        AppFlow.settle(2);
        pixel = markPixel(layer, takePhoto());
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 90 && Color.green(pixel) > 160 && Color.blue(pixel) > 200);

        // None removes the mark's views and its bitmap, so later photos carry no watermark.
        view(R.id.watermark_none).performClick();
        AppFlow.settle(1);
        assertEquals(0, layer.getChildCount());
        assertNull(layer.getBitmap());
    }
}
