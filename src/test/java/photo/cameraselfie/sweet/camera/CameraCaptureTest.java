/*
 * Robolectric tests of the camera screen's capture jobs, driven through its views and touch
 * events. camera opens ActivityFuCamera in a given start mode and waits for a preview frame.
 * shutter, tap, tapVideoTab and popup act as the user, and results are read from the save folder
 * (files sorted by name) and from the GalleryManager index. setUp grants storage, camera and
 * microphone, pauses Choreographer so timed animations follow the looper clock, and rewinds the
 * popup's static dismiss time. tearDown destroys the opened screens and clears the sticker
 * selection, because both outlive a test in singletons or statics. Tests cover the panel of each
 * start mode, photo and video saving, manual save, burst, count-down, touch capture, camera
 * switch, front flash, exposure, aspect ratio, grid lines, the premium gate and microphone
 * permission.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.camera.activity.ActivityBillingPurchase;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.FUSaveActivity;
import com.prisario.camera.activity.MainActivity;
import com.prisario.camera.activity.camera.popup.PopupCameraMore;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.face.entity.StickerItem;
import com.prisario.gallery.entity.ImageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.beauty.FaceUnityHelper;
import app.settings.AppSettings;
import app.settings.DebugFlags;
import gallery.GalleryManager;
import storage.StorageHelper;

/** The capture jobs of the camera screen, driven through its views as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {

    @Before
    public void setUp() throws Exception {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DebugFlags.debugEnabled = true;
        // animation frames wait for the clock instead of moving it, so the count-down takes its seconds
        ShadowChoreographer.setPaused(true);
        // the host clock starts anew in each test: no popup time of an earlier test may lie ahead of it
        rewind(PopupCameraMore.class, "sDismissTime");
    }

    /**
     * Sets a static long time field to -10_000, below any uptime a fresh clock reports, so no
     * check against that earlier time can hold the next action back.
     */
    static void rewind(Class<?> type, String field) throws ReflectiveOperationException {
        Field time = type.getDeclaredField(field);
        time.setAccessible(true);
        time.setLong(null, -10_000);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
        // premiumStickerOn selects into a model held by the FaceUnityHelper singleton; without
        // this clear the premium sticker would gate later tests.
        FaceUnityHelper.getInstance().getStickerModel(0).clearSelection();
    }

    /**
     * The start mode goes in as KEY_START_FOR; after the first preview frame, five more rounds let
     * the screen finish setting up.
     */
    static ActivityFuCamera camera(int mode) {
        Intent intent = new Intent(AppFlow.app(), ActivityFuCamera.class).putExtra(ActivityFuCamera.KEY_START_FOR, mode);
        ActivityFuCamera camera = AppFlow.open(ActivityFuCamera.class, intent);
        waitFor(() -> camera.getCameraRenderer().hasPreviewFrame());
        AppFlow.settle(5);
        return camera;
    }

    /**
     * A longer wait than AppFlow.waitFor: up to 400 rounds, about 40 s of looper time, for
     * rendering and file writing.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            AppFlow.settle(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Files of the given extension in the save folder, oldest first. */
    static List<File> saved(String extension) {
        // listFiles gives null when the save folder does not exist yet; that case becomes an empty
        // list.
        File[] files = new File(StorageHelper.getSavePath()).listFiles((d, n) -> n.endsWith(extension));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    /** Waits until the gallery lists that many photos of the save folder, which happens once each is written. */
    static List<File> photos(int count) {
        // Counts only non-video entries of gallery index 0 and waits for the exact count, then
        // lists the .jpg files in the folder.
        waitFor(() -> GalleryManager.getInstance().getImages(0).stream().filter(e -> !e.isVideo()).count() == count);
        return saved(".jpg");
    }

    static void shutter(ActivityFuCamera camera) {
        camera.findViewById(R.id.fu_base_take_pic).performClick();
    }

    static int shutterState(ActivityFuCamera camera) {
        // The tests read state 0 as ready for the next shot and 2 as recording.
        return ((TakenButton) camera.findViewById(R.id.fu_base_take_pic)).getState();
    }

    static void tapVideoTab(ActivityFuCamera camera) {
        View tabs = camera.findViewById(R.id.camera_auto_scroll_view);
        View videoTab = camera.findViewById(R.id.camera_video_tab);
        // The tap point is the tab's centre in the tab row's coordinates; translationX is added
        // because the row shifts its tabs by translation.
        tap(tabs, videoTab.getLeft() + videoTab.getTranslationX() + videoTab.getWidth() / 2f, videoTab.getHeight() / 2f);
        AppFlow.settle(6);
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 40 ms apart make a short tap rather than a long press or a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the quick settings popup from the top bar and returns its content. */
    static View popup(ActivityFuCamera camera) {
        camera.findViewById(R.id.camera_more).performClick();
        AppFlow.settle(1);
        // A non-null showing popup proves the click opened it before its content view is handed
        // back.
        assertNotNull(PopupCameraMore.getShowingPopup());
        return shadowOf(AppFlow.app()).getLatestPopupWindow().getContentView();
    }

    static void closePopup() {
        PopupCameraMore.getShowingPopup().dismiss();
        // Three rounds let the dismissal finish before the next action.
        AppFlow.settle(3);
    }

    static void premiumStickerOn() {
        StickerItem premium = new StickerItem();
        premium.setName("premium");
        // The VIP flag is what makes the selected sticker premium; the test runs without a
        // purchase.
        premium.setVip(true);
        FaceUnityHelper.getInstance().getStickerModel(0).select(premium, true);
    }

    static Bitmap decode(File file) {
        byte[] data;
        try {
            data = java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray gives null for bytes that are not an image, so the assertion names the
        // file that failed.
        assertNotNull("not a picture: " + file, bitmap);
        return bitmap;
    }

    static float brightness(Bitmap bitmap) {
        // Samples one pixel a tenth of the way in from the top-left corner and averages its
        // channels on 0–255; for example (120, 90, 60) gives 90.
        int c = bitmap.getPixel(bitmap.getWidth() / 10, bitmap.getHeight() / 10);
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3f;
    }

    @Test
    public void homeButtonsAndOpenShowThePanelOfEachMode() throws Exception {
        // In each pair the second number is the expected overlay type, not the start mode; the
        // mode is read back from the intent the button sent.
        int[][] homeButtons = {{R.id.main_camera_btn, 0}, {R.id.main_beauty_btn, 1}, {R.id.main_filter_btn, 3},
                {R.id.main_sticker_btn, 2}, {R.id.main_watermark_btn, 10}, {R.id.main_video_btn, 0},
                {R.id.main_makeup_btn, 8}, {R.id.main_reshape_btn, 1}, {R.id.main_glasses_btn, 2}};
        Activity home = AppFlow.open(MainActivity.class);
        for (int[] button : homeButtons) {
            AppFlow.settle(6);
            home.findViewById(button[0]).performClick();
            ActivityFuCamera camera = (ActivityFuCamera) AppFlow.follow(home);
            assertNotNull(camera);
            int mode = camera.getIntent().getIntExtra(ActivityFuCamera.KEY_START_FOR, -1);
            assertEquals("mode " + mode, button[1], camera.getCameraBottomController().getCurrentOverlayType());
            ViewGroup bottom = camera.findViewById(R.id.fu_base_bottom);
            assertTrue(bottom.getChildCount() > 0);
            // Only start mode 10 may open the camera in record mode.
            assertEquals(mode == 10, camera.isRecordModel());
            if (mode == 16) {
                assertTrue(camera.findViewById(R.id.beauty_tab_2).isSelected());
            }
            // finish closes each camera before the next button is tried; closeAll destroys them in
            // tearDown.
            camera.finish();
        }
        // the modes no home button opens, and an unknown one (main panel)
        int[][] others = {{4, 2}, {5, 0}, {6, 2}, {7, 2}, {8, 2}, {11, 8}, {12, 8}, {14, 2}, {15, 2}, {17, 1}, {18, 2}, {42, 0}};
        for (int[] mode : others) {
            AppFlow.settle(6);
            ActivityFuCamera.open(home, mode[0]);
            ActivityFuCamera camera = (ActivityFuCamera) AppFlow.follow(home);
            assertEquals("mode " + mode[0], mode[1], camera.getCameraBottomController().getCurrentOverlayType());
            camera.finish();
        }
    }

    @Test
    public void photoLandsInTheSaveFolderAndTheGallery() {
        ActivityFuCamera camera = camera(0);
        shutter(camera);
        File photo = photos(1).get(0);
        Bitmap bitmap = decode(photo);
        // The saved photo keeps the width of the preview surface.
        assertEquals(camera.getCameraSurfaceView().getWidth(), bitmap.getWidth());
        assertEquals(photo.getAbsolutePath(), GalleryManager.getInstance().getLatestImagePath(0));
        // the released task takes the next photo too
        waitFor(() -> shutterState(camera) == 0);
        AppFlow.settle(6);
        shutter(camera);
        assertEquals(photos(2).get(1).getAbsolutePath(), GalleryManager.getInstance().getLatestImagePath(0));
    }

    @Test
    public void manualSaveOpensTheSaveScreenWithThePhoto() throws Exception {
        ActivityFuCamera camera = camera(0);
        View popup = popup(camera);
        popup.findViewById(R.id.more_auto_save).performClick();
        // One click on the auto-save row turns manual save on.
        assertTrue(AppSettings.getInstance().isManualSave());
        closePopup();
        shutter(camera);
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity next = AppFlow.follow(camera);
        assertTrue(next instanceof FUSaveActivity);
        ImageEntity image = next.getIntent().getParcelableExtra("KEY_IMAGE");
        assertTrue(new File(image.getPath()).isFile());
        decode(new File(image.getPath()));
        // The photo handed to the save screen exists and decodes, but nothing is in the save
        // folder yet: it is written only when the user saves.
        assertTrue(saved(".jpg").isEmpty());
    }

    @Test
    public void recordingFromTheVideoTabGivesAFileTheGalleryLists() {
        ActivityFuCamera camera = camera(0);
        tapVideoTab(camera);
        assertTrue(camera.isRecordModel());
        shutter(camera);
        // About 1.5 s of recording before the second press; state 2 confirms the recording is
        // running.
        AppFlow.settle(15);
        assertEquals(2, shutterState(camera));
        shutter(camera);
        waitFor(() -> !GalleryManager.getInstance().getImages(0).isEmpty());
        ImageEntity video = GalleryManager.getInstance().getImages(0).get(0);
        assertTrue(video.isVideo());
        // The recording is the only .avi in the save folder, and the gallery's first entry points
        // to it.
        assertEquals(List.of(new File(video.getPath())), saved(".avi"));
        assertTrue(new File(video.getPath()).length() > 1000);
        assertTrue(saved(".jpg").isEmpty());
    }

    @Test
    public void burstTakesTheCountTheSettingsGive() {
        // Index 0 for both burst settings gives the run of ten shots checked below.
        AppSettings.getInstance().putInt("continuous_shooting_count", 0);
        AppSettings.getInstance().putInt("continuous_shooting_time", 0);
        ActivityFuCamera camera = camera(0);
        popup(camera).findViewById(R.id.camera_timed_burst_btn).performClick();
        closePopup();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.continuous_shooting_close_btn).getVisibility());
        shutter(camera);
        waitFor(() -> {
            TextView count = camera.findViewById(R.id.camera_count_view);
            return count != null && "3 / 10".equals(count.getText().toString());
        });
        photos(10);
        // Three more seconds must bring no eleventh photo, and the screen must go back to overlay
        // 0.
        AppFlow.settle(30);
        assertEquals(10, photos(10).size());
        assertEquals(0, camera.getCameraBottomController().getCurrentOverlayType());
    }

    @Test
    public void countDownWaitsItsSecondsAndASecondPressCancelsIt() {
        ActivityFuCamera camera = camera(0);
        popup(camera).findViewById(R.id.camera_timer).performClick();
        closePopup();
        // One tap on the timer row sets timer index 1.
        assertEquals(1, AppSettings.getInstance().getTimerIndex());
        shutter(camera);
        // With Choreographer paused, 27 rounds are about 2.7 s of looper time, still inside the
        // count-down, so no photo exists yet.
        AppFlow.settle(27);
        assertTrue(saved(".jpg").isEmpty());
        assertTrue(camera.getCountDownView().isRunning());
        photos(1);
        // again, stopped by the shutter before its end
        waitFor(() -> shutterState(camera) == 0);
        AppFlow.settle(6);
        shutter(camera);
        AppFlow.settle(10);
        // A shutter press about 1 s into the second count-down cancels it; four seconds later
        // there is still only the first photo.
        shutter(camera);
        AppFlow.settle(40);
        assertFalse(camera.getCountDownView().isRunning());
        assertEquals(1, saved(".jpg").size());
    }

    @Test
    public void touchToShootTakesOnATap() {
        ActivityFuCamera camera = camera(0);
        View surface = camera.getCameraSurfaceView();
        tap(surface, surface.getWidth() / 2f, surface.getHeight() / 2f);
        AppFlow.settle(10);
        // With touch capture off, a tap on the preview must not take a picture.
        assertTrue("a tap only focuses while the option is off", saved(".jpg").isEmpty());
        popup(camera).findViewById(R.id.camera_touch).performClick();
        closePopup();
        assertTrue(AppSettings.getInstance().isTouchCapture());
        tap(surface, surface.getWidth() / 2f, surface.getHeight() / 2f);
        photos(1);
    }

    @Test
    public void switchedCameraTakesTheOtherSide() {
        ActivityFuCamera camera = camera(0);
        assertTrue(camera.getCustomCamera().isFrontFacing());
        camera.findViewById(R.id.camera_switch).performClick();
        // Switching goes from the front camera to the back; the shot waits until the surface is
        // ready again.
        waitFor(() -> !camera.getCustomCamera().isFrontFacing());
        waitFor(camera::isSurfaceViewPrepared);
        shutter(camera);
        int c = decode(photos(1).get(0)).getPixel(5, 5);
        // the back camera's scene is green-tinted, the front one's blue-tinted
        assertTrue(Integer.toHexString(c), Color.green(c) > Color.blue(c));
    }

    @Test
    public void frontFlashLightsTheScreenBeforeThePhoto() {
        ActivityFuCamera camera = camera(0);
        popup(camera).findViewById(R.id.camera_flash).performClick();
        closePopup();
        // One tap on the flash row sets index 1 for the front camera.
        assertEquals(1, AppSettings.getInstance().getFlashIndex(true));
        shutter(camera);
        AppFlow.settle(1);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.front_flash_view).getVisibility());
        // The screen flash is visible before any photo is written; it hides again once the photo
        // exists.
        assertTrue(saved(".jpg").isEmpty());
        photos(1);
        waitFor(() -> camera.findViewById(R.id.front_flash_view).getVisibility() == View.GONE);
    }

    @Test
    public void exposureFromTheFocusSliderBrightensThePhoto() {
        ActivityFuCamera camera = camera(0);
        shutter(camera);
        // The first photo uses the default exposure and serves as the baseline.
        photos(1);
        View surface = camera.getCameraSurfaceView();
        tap(surface, surface.getWidth() / 2f, surface.getHeight() / 2f);
        AppFlow.settle(2);
        View slider = camera.findViewById(R.id.exposure_compensation_seekbar);
        assertTrue(slider.isShown());
        long t = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f;
        // Drags the slider thumb from its middle up to y 0, its top, which must raise the camera's
        // exposure value above 0.9.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, 0, 0));
        assertTrue(AppFlow.<Float>field(camera.getCustomCamera(), "exposure") > 0.9f);
        AppFlow.settle(6);
        shutter(camera);
        List<File> photos = photos(2);
        // The brighter photo must average more than 40 levels above the baseline at the sampled
        // pixel.
        assertTrue(brightness(decode(photos.get(1))) > brightness(decode(photos.get(0))) + 40);
    }

    @Test
    public void aspectRatioButtonShapesThePhoto() {
        ActivityFuCamera camera = camera(0);
        camera.findViewById(R.id.camera_resize).performClick();
        // The aspect button stores 1 under "resize1", after which the surface is prepared again.
        waitFor(() -> AppSettings.getInstance().getInt("resize1", 0) == 1);
        waitFor(camera::isSurfaceViewPrepared);
        shutter(camera);
        Bitmap photo = decode(photos(1).get(0));
        // The photo is taller than wide at 16:9, within 0.02; for example 720 x 1280 gives 1.778.
        assertEquals(16 / 9f, photo.getHeight() / (float) photo.getWidth(), 0.02f);
    }

    @Test
    public void gridFromThePopupShowsTheLines() {
        ActivityFuCamera camera = camera(0);
        View grid = camera.findViewById(R.id.fu_base_grid_line);
        assertEquals(0f, grid.getAlpha(), 0f);
        popup(camera).findViewById(R.id.camera_grid_line).performClick();
        // The grid shows at once on the click, while type 1 is checked after the popup closes.
        assertEquals(1f, grid.getAlpha(), 0f);
        closePopup();
        assertEquals(1, AppSettings.getInstance().getGridLineType());
    }

    @Test
    public void unpaidPremiumEffectSendsTheShutterToThePurchaseScreen() {
        ActivityFuCamera camera = camera(0);
        premiumStickerOn();
        shutter(camera);
        AppFlow.settle(20);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ActivityBillingPurchase.class.getName(), next.getComponent().getClassName());
        assertTrue(saved(".jpg").isEmpty());
        // Only the purchase screen is started: no photo is written and no second activity follows.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void videoFromHomeAllowedOnceShowsNoDenial() {
        // Both camera and microphone are denied, so the video start must ask for them.
        shadowOf(AppFlow.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityFuCamera camera = AppFlow.open(ActivityFuCamera.class, new Intent(AppFlow.app(), ActivityFuCamera.class)
                .putExtra(ActivityFuCamera.KEY_START_FOR, ActivityFuCamera.START_FOR_VIDEO));
        AppFlow.settle(3);
        // the record tab asks for the microphone while the first request is open: Android cancels it
        ShadowActivity.PermissionsRequest second = shadowOf(camera).getLastRequestedPermission();
        // The microphone request with code 2 comes while the first one is still open; empty arrays
        // are how Android answers a cancelled request.
        assertEquals(2, second.requestCode);
        camera.onRequestPermissionsResult(second.requestCode, new String[0], new int[0]);
        AppFlow.grant(ActivityFuCamera.PERMISSIONS);
        // new int[2] holds zeros, which equal PERMISSION_GRANTED, so both permissions count as
        // allowed for the first request.
        camera.onRequestPermissionsResult(ActivityFuCamera.REQUEST_PERMISSIONS, ActivityFuCamera.PERMISSIONS, new int[2]);
        AppFlow.settle(3);
        // After that grant no denial dialog may show, and the camera ends in record mode.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(camera.isRecordModel());
    }

    @Test
    public void theVideoTabAsksForTheMicrophoneAndWithoutItKeepsTakingPhotos() {
        shadowOf(AppFlow.app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityFuCamera camera = camera(0);
        tapVideoTab(camera);
        // Refusing the microphone keeps photo mode, and the shutter still takes a photo.
        AppFlow.answer(camera, false);
        AppFlow.settle(3);
        assertFalse(camera.isRecordModel());
        shutter(camera);
        photos(1);
        tapVideoTab(camera);
        // Allowing the microphone on the next tab tap switches to record mode.
        AppFlow.answer(camera, true);
        AppFlow.settle(3);
        assertTrue(camera.isRecordModel());
    }

    @Test
    public void leavingTheScreenWhileRecordingSavesTheVideo() {
        // Start mode 10 opens straight in record mode.
        ActivityFuCamera camera = camera(10);
        assertTrue(camera.isRecordModel());
        shutter(camera);
        AppFlow.settle(10);
        // Destroying the screen about 1 s into recording must still save the video to the gallery.
        AppFlow.closeAll();
        waitFor(() -> !GalleryManager.getInstance().getImages(0).isEmpty());
        assertTrue(GalleryManager.getInstance().getImages(0).get(0).isVideo());
    }

    @Test
    public void withTheSaveScreenOnTheGateWaitsThereButABurstMeetsItAtTheShutter() {
        AppSettings.getInstance().setManualSave(true);
        ActivityFuCamera camera = camera(0);
        premiumStickerOn();
        popup(camera).findViewById(R.id.camera_timed_burst_btn).performClick();
        closePopup();
        shutter(camera);
        AppFlow.settle(10);
        // With burst on, the premium check happens at the shutter: it opens the purchase screen
        // and writes no photo.
        assertEquals(ActivityBillingPurchase.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved(".jpg").isEmpty());
        // Burst is turned off before the next shutter press.
        camera.findViewById(R.id.continuous_shooting_close_btn).performClick();
        AppFlow.settle(6);
        shutter(camera);
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        // Without burst, the shutter goes to the save screen instead of the purchase screen, still
        // with nothing in the save folder.
        assertEquals(FUSaveActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved(".jpg").isEmpty());
    }
}
