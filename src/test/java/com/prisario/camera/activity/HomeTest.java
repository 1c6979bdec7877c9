/*
 * Opens the home MainActivity under Robolectric with native graphics and a fake media store. It
 * checks where each button leads, the layout with the banner hidden, and the gallery thumbnail
 * before and after a capture. It also covers template download and selection, the photo pickers
 * for editing and collage, the cutout banner and the app-wall badge. setUp turns off entering the
 * camera at launch. tearDown closes all screens, clears the paid state, turns the debug flag back
 * on and clears the app-wall gifts, because these singletons carry over between tests. Several
 * tests set private fields by reflection to put billing, templates or the badge into a known
 * state.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.appwall.AppWallActivity;
import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.GiftEntity;
import com.prisario.photoeditor.activity.EditorActivity;
import com.prisario.photoeditor.activity.PhotoSelectActivity;
import com.prisario.photoeditor.activity.PosterListActivity;
import com.prisario.photoeditor.entity.TemplateBean;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import app.settings.DebugFlags;
import billing.BillingManager;
import billing.ProductInfo;
import gallery.GalleryManager;
import giftdata.GiftList;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.MediaStoreFake;
import photo.cameraselfie.sweet.camera.R;
import templatedata.TemplateManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Package name of the separate cutout app, which the banner either launches or links to in the
     * store.
     */
    private static final String CUTOUT = "photo.editor.background.eraser";

    @Before
    public void setUp() {
        AppFlow.ready();
        AppSettings.getInstance().setEnterCamera(false);
        MediaStoreFake.install();
    }

    @After
    public void tearDown() throws Exception {
        AppFlow.closeAll();
        vip(false);
        DebugFlags.debugEnabled = true;
        AppWallManager.getInstance().getDataSource().clearGifts();
    }

    /** The store answers the lifetime product as bought (or not): test-only state of the billing stand-in. */
    private static void vip(boolean paid) throws Exception {
        // Sets the private purchased flag on the lifetime product's ProductInfo through
        // reflection, then calls refresh on the billing manager.
        ProductInfo info = BillingManager.getInstance().getProductInfo("camselfiear_lifetime_vip");
        Field purchased = ProductInfo.class.getDeclaredField("purchased");
        purchased.setAccessible(true);
        purchased.setBoolean(info, paid);
        BillingManager.getInstance().refresh();
    }


    /**
     * Settles for six steps before every click. Compare the back-to-back taps at the end of
     * buttonsOpenWhatTheyName, which open only one screen.
     */
    private static Intent click(Activity activity, int id) {
        AppFlow.settle(6);
        activity.findViewById(id).performClick();
        // Returns the next intent the activity started; if the click started nothing, this returns
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Draws the view's drawable into an 8x8 bitmap and reads the middle pixel at (4,4). With no
     * drawable it returns 0, whose RGB channels are all zero, so near() treats it like black.
     */
    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    /**
     * Adds the absolute red, green and blue differences and ignores alpha; anything under 60
     * counts as near. For example, pure blue against (0,10,240) differs by 0+10+15 = 25.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    @Test
    public void buttonsOpenWhatTheyName() {
        MainActivity home = AppFlow.open(MainActivity.class);
        // Each row pairs a home button with the KEY_START_FOR mode the camera screen should
        // receive; the default of -1 makes a missing extra fail.
        int[][] modes = {{R.id.main_camera_btn, 0}, {R.id.main_beauty_btn, 1}, {R.id.main_filter_btn, 2},
                {R.id.main_sticker_btn, 3}, {R.id.main_watermark_btn, 9}, {R.id.main_video_btn, 10},
                {R.id.main_makeup_btn, 13}, {R.id.main_reshape_btn, 16}, {R.id.main_glasses_btn, 19}};
        for (int[] mode : modes) {
            Intent intent = click(home, mode[0]);
            assertEquals(ActivityFuCamera.class.getName(), intent.getComponent().getClassName());
            assertEquals(mode[1], intent.getIntExtra(ActivityFuCamera.KEY_START_FOR, -1));
        }
        assertEquals(FUSettingsActivity.class.getName(), click(home, R.id.main_setting_btn).getComponent().getClassName());
        // Both VIP buttons lead to the purchase screen.
        assertEquals(ActivityBillingPurchase.class.getName(), click(home, R.id.main_vip_btn).getComponent().getClassName());
        assertEquals(ActivityBillingPurchase.class.getName(), click(home, R.id.main_vip_btn_2).getComponent().getClassName());
        assertEquals(com.prisario.gallery.activity.MainActivity.class.getName(),
                click(home, R.id.gallery_btn).getComponent().getClassName());
        // two taps within half a second open one screen
        home.findViewById(R.id.main_beauty_btn).performClick();
        home.findViewById(R.id.main_beauty_btn).performClick();
        // The first tap started a screen; the second started nothing.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void topButtonsStayClearOfTheFeatureIconsWithTheBannerHidden() {
        MainActivity home = AppFlow.open(MainActivity.class);
        AppFlow.settle(3);
        // With the banner GONE, the settings button's bottom edge must be at or above the top of
        // the beauty icon, in window coordinates.
        assertEquals(View.GONE, home.findViewById(R.id.home_banner).getVisibility());
        int[] settings = new int[2];
        int[] icon = new int[2];
        home.findViewById(R.id.main_setting_btn).getLocationInWindow(settings);
        home.findViewById(R.id.main_beauty_btn).getLocationInWindow(icon);
        assertTrue(settings[1] + home.findViewById(R.id.main_setting_btn).getHeight() <= icon[1]);
    }

    @Test
    public void galleryButtonShowsTheNewestPhotoAndTheNextCapture() throws Exception {
        // Timestamps rise from 1.6e9 to 1.8e9, so IMG_3 is the newest entry in the store. Its file
        // is deleted, so the thumbnail must settle on the blue IMG_2 instead.
        MediaStoreFake.addPhoto("IMG_1.jpg", Color.RED, 1_600_000_000L);
        MediaStoreFake.addPhoto("IMG_2.jpg", Color.BLUE, 1_700_000_000L);
        // the store still lists a newer photo that is gone from the disk
        assertTrue(MediaStoreFake.addPhoto("IMG_3.jpg", Color.GREEN, 1_800_000_000L).delete());
        MainActivity home = AppFlow.open(MainActivity.class);
        ImageView thumb = home.findViewById(R.id.gallery_btn);
        AppFlow.waitFor(() -> near(centre(thumb), Color.BLUE));

        // Grants camera and audio permissions before the camera screen is opened from the camera
        // button.
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent open = click(home, R.id.main_camera_btn);
        ActivityFuCamera camera = AppFlow.open(ActivityFuCamera.class, open);
        AppFlow.settle(10);
        camera.findViewById(R.id.fu_base_take_pic).performClick();
        // Waits until the gallery's latest path is something other than IMG_2, which means the new
        // capture has been stored.
        AppFlow.waitFor(() -> {
            String latest = GalleryManager.getInstance().queryLatestPath();
            return latest != null && !latest.endsWith("IMG_2.jpg");
        });
        Bitmap shot;
        try (java.io.InputStream in = new java.io.FileInputStream(GalleryManager.getInstance().queryLatestPath())) {
            shot = android.graphics.BitmapFactory.decodeStream(in);
        }
        // The capture's centre colour must not be blue, and the thumbnail must then come to show
        // that colour; this proves the thumbnail follows the newest capture.
        int colour = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        assertFalse(near(colour, Color.BLUE));
        AppFlow.waitFor(() -> near(centre(thumb), colour));
    }

    @Test
    public void templatesDownloadUnzipAndOpenInThePosterEditor() {
        MainActivity home = AppFlow.open(MainActivity.class);
        RecyclerView list = home.findViewById(R.id.template_recycler);
        // Waits for the list to fill. The shipped data holds nine templates, but the home list
        // shows eight.
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the shipped list: eight 3:4 templates and one square one
        assertEquals(9, TemplateManager.getTemplateBean().getTemplates().size());
        assertEquals(8, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        View card = holder.itemView;
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tap shows the network error toast instead of downloading.
        shadowOf(cm).setActiveNetworkInfo(null);
        card.performClick();
        assertEquals(home.getString(R.string.p_network_request_exception), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        card.performClick();
        // With Wi-Fi connected, the tap downloads and unzips; the test waits for the unzipped
        // preview file. The card's state must then read 3, and a further tap opens the poster
        // editor with that preview as its only path.
        AppFlow.waitFor(() -> new File(templateOf(holder).getUnzipPath(), "preview").exists());
        assertEquals(3, ((com.prisario.camera.view.HomeDownloadView) card).getState());
        card.performClick();
        Intent poster = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(Arrays.asList(templateOf(holder).getUnzipPath() + "/preview"), poster.getStringArrayListExtra("paths"));
        // The more link opens the full poster template list.
        assertEquals(PosterListActivity.class.getName(), click(home, R.id.template_more).getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeTemplatesAreThe3by4OnesOneOrTwoPerType() throws Exception {
        MainActivity home = AppFlow.open(MainActivity.class);
        // Each row is type, width, height. The list mixes 3:4 templates at several sizes
        // (1080x1440, 600x800, 3x4) with a square Frame, a zero-width Life, a repeated Family and
        // an unknown type, Misc.
        String[][] list = {{"Story", "1080", "1440"}, {"Story", "600", "800"}, {"Story", "3", "4"},
                {"Frame", "1080", "1080"}, {"Life", "0", "1440"}, {"Family", "1080", "1440"}, {"Family", "1080", "1440"},
                {"Happy Valentine Lover", "1080", "1440"}, {"Lover 2", "1080", "1440"}, {"Record A", "1080", "1440"},
                {"Misc", "1080", "1440"}};
        TemplateBean bean = new TemplateBean();
        for (String[] row : list) {
            TemplateBean.Template template = new TemplateBean.Template();
            template.setType(row[0]);
            template.setWidth(Integer.parseInt(row[1]));
            template.setHeight(Integer.parseInt(row[2]));
            bean.getTemplates().add(template);
        }
        // Replaces TemplateManager's static cached bean through reflection, so the background task
        // reads this list. The finally block sets it back to null so later tests load the shipped
        // list.
        Field cached = TemplateManager.class.getDeclaredField("bean");
        cached.setAccessible(true);
        cached.set(null, bean);
        try {
            List<String> types = new ArrayList<>();
            // Calls the activity's background loader directly with the random-template task key
            // and casts the result to a template list.
            for (TemplateBean.Template t : (List<TemplateBean.Template>) home.loadDataInBackgroundThread("TASK_RANDOM_TEMPLATE")) {
                types.add(t.getType());
            }
            // the square Frame, the zero-width Life and the unknown Misc are left out; two of three Story
            assertEquals(Arrays.asList("Story", "Story", "Family", "Record A", "Lover 2", "Happy Valentine Lover"), types);
        } finally {
            cached.set(null, null);
        }
    }

    /**
     * Reads the view holder's private template field through reflection; a missing field becomes a
     * test failure.
     */
    private static TemplateBean.Template templateOf(RecyclerView.ViewHolder holder) {
        try {
            Field field = holder.getClass().getDeclaredField("template");
            field.setAccessible(true);
            return (TemplateBean.Template) field.get(holder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editAndCollageBannersPickDevicePhotosIntoTheEditors() throws Exception {
        File older = MediaStoreFake.addPhoto("IMG_1.jpg", Color.RED, 1_600_000_000L);
        File newer = MediaStoreFake.addPhoto("IMG_2.jpg", Color.BLUE, 1_700_000_000L);
        // a video is no photo to edit
        File video = new File(newer.getParent(), "VID_1.mp4");
        // An empty video file is entered in the store's video table. The picker's count of 2 shows
        // that only the two photos are offered.
        assertTrue(video.createNewFile());
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DATA, video.getPath());
        AppFlow.app().getContentResolver().insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        MainActivity home = AppFlow.open(MainActivity.class);

        PhotoSelectActivity picker = AppFlow.open(PhotoSelectActivity.class, click(home, R.id.edit_banner));
        GridView grid = findGrid(picker);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the first cell opens the editor titled Edit with the newer photo alone, so the
        // grid lists photos newest first.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Edit", edit.getStringExtra("title"));
        assertEquals(Arrays.asList(newer.getPath()), edit.getStringArrayListExtra("paths"));

        PhotoSelectActivity collage = AppFlow.open(PhotoSelectActivity.class, click(home, R.id.collage_banner));
        grid = findGrid(collage);
        // Two taps and then Done: the collage receives both paths in the order tapped, which here
        // is newest first.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ((android.view.ViewGroup) grid.getParent()).getChildAt(0).performClick(); // Done
        Intent made = shadowOf(collage).getNextStartedActivity();
        assertEquals("Collage", made.getStringExtra("title"));
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), made.getStringArrayListExtra("paths"));
    }

    /**
     * Searches the direct children of the content view's first child for a GridView; if none is
     * there, the test fails.
     */
    private static GridView findGrid(Activity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GridView) {
                return (GridView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no grid");
    }

    @Test
    public void cutoutBannerOpensTheAppOrItsStorePage() throws Exception {
        // The paid state is set before home opens, and the cutout banner layout is then visible.
        vip(true);
        MainActivity home = AppFlow.open(MainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cutout_banner_layout).getVisibility());
        Intent store = click(home, R.id.cutout_banner);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + CUTOUT, store.getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = CUTOUT;
        // Installs the package and registers a launcher activity for it, so a launch intent for
        // that package resolves.
        shadowOf(home.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = CUTOUT;
        launcher.activityInfo.name = CUTOUT + ".Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(CUTOUT), launcher);
        // a broadcast about another app changes nothing
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:other.app")));
        AppFlow.settle(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_icon).getVisibility());
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CUTOUT)));
        AppFlow.settle(1);
        // Only the PACKAGE_ADDED broadcast naming the cutout package hides the ad icon; the
        // earlier one for other.app left it visible.
        assertEquals(View.GONE, home.findViewById(R.id.ad_icon).getVisibility());
        Intent app = click(home, R.id.cutout_banner);
        // With the app installed, the same click now launches the app itself.
        assertEquals(CUTOUT, app.getComponent().getPackageName());
    }

    @Test
    public void appWallBadgeCountsTheGiftsAndOpensTheWall() throws Exception {
        vip(true);
        MainActivity home = AppFlow.open(MainActivity.class);
        View wall = home.findViewById(R.id.appwall);
        assertEquals(View.VISIBLE, wall.getVisibility());
        GiftList gifts = new GiftList();
        // the third one is this app itself: installed, so not counted
        for (String pkg : new String[]{"a.gift", "b.gift", home.getPackageName()}) {
            GiftEntity gift = new GiftEntity();
            gift.setPackageName(pkg);
            gift.setTitle(pkg);
            gifts.getGifts().add(gift);
        }
        // Feeds the gift list to the app-wall data source as though a load had just ended, passing
        // 1 as the first argument.
        AppWallManager.getInstance().getDataSource().onGiftLoadEnd(1, gifts);
        AppFlow.settle(1);
        View badge = home.findViewById(R.id.main_gift_count);
        // The badge keeps its number in a private text field, read here through reflection.
        Field text = badge.getClass().getDeclaredField("text");
        text.setAccessible(true);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only the two gifts that are not installed are counted.
        assertEquals("2", text.get(badge));
        Activity shown = AppFlow.open(AppWallActivity.class, click(home, R.id.appwall));
        // The wall's list is the first child of the content view, and its adapter holds all three
        // gifts, including the installed one.
        assertEquals(3, ((android.widget.ListView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content))
                .getChildAt(0)).getAdapter().getCount());
    }
}
