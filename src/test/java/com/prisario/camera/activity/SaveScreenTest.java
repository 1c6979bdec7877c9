/*
 * Drives the screen that follows a capture. It either takes a real photo through the camera screen
 * or starts FUSaveActivity directly for a small file in the cache, then checks what each control
 * does. setUp turns manual save on, so nothing is written until the download button is pressed,
 * and points storage at a private "saved" folder whose contents the tests count. Saving, sharing,
 * editing, video playback and cutting are checked through started intents, written files, EXIF
 * tags, toasts and media store inserts. One test checks how the preview fits a tall screen.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prisario.gallery.activity.VideoCutActivity;
import com.prisario.gallery.activity.VideoPlayActivity;
import com.prisario.gallery.entity.ImageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.settings.AppSettings;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveScreenTest {
    /**
     * Folder under the app's external files dir, set as the storage path in setUp; the tests
     * expect it empty before a save and holding exactly one file after.
     */
    private File folder;

    @Before
    public void setUp() {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSettings.getInstance().setManualSave(true);
        // Continuous shooting is off, so a single shutter press takes a single photo.
        AppSettings.getInstance().putBoolean("continuous_shooting", false);
        folder = new File(AppFlow.app().getExternalFilesDir(null), "saved");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * Opens the camera, presses the shutter and returns the activity the camera then starts,
     * failing unless it is the save screen. The settle before the press gives the camera time to
     * start, and the one after gives the save screen time to show the photo.
     */
    private static Activity capture() throws Exception {
        Activity camera = AppFlow.open(ActivityFuCamera.class);
        AppFlow.settle(5);
        camera.findViewById(R.id.fu_base_take_pic).performClick();
        Activity save = SettingsScreenTest.next(camera);
        assertTrue(save instanceof FUSaveActivity);
        AppFlow.settle(5);
        return save;
    }

    /** The save screen as the camera opens it for a media file (of the app's cache) of that type and size. */
    private static Activity saveScreenFor(String name, int type, int width, int height) throws Exception {
        // The file only has to exist: it holds 64 zero bytes, and the type and dimensions the
        // screen receives are the ones set on the entity below.
        File file = new File(AppFlow.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        ImageEntity entity = new ImageEntity();
        entity.setPath(file.getAbsolutePath());
        entity.setType(type);
        entity.setWidth(width);
        entity.setHeight(height);
        Activity camera = AppFlow.open(ActivityFuCamera.class);
        // Starts the save screen the way the camera does, passing the camera's surface view;
        // next() then picks up the activity this launched.
        FUSaveActivity.start(camera, entity, ((ActivityFuCamera) camera).getCameraSurfaceView());
        return SettingsScreenTest.next(camera);
    }

    /**
     * Sends one touch event with the given action at (5, 5) inside the view. Pairing DOWN and UP
     * this way holds a button across other steps, which performClick cannot do.
     */
    private static void touch(Activity a, int id, int action) {
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void capturedPhotoShowsAndSaveWritesItToTheFolderAndGallery() throws Exception {
        // Location permission, the photo-location setting and a GPS last known fix are all in
        // place before the capture, so the saved file's EXIF can carry the longitude checked at
        // the end.
        AppFlow.grant(Manifest.permission.ACCESS_FINE_LOCATION);
        AppSettings.getInstance().putBoolean("location_photo", true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.8688);
        here.setLongitude(151.2093);
        LocationManager locations = (LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity save = capture();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) save.findViewById(R.id.bitmap_view)).getDrawable();
        assertNotNull(shown);
        // With manual save on, the folder is still empty here; list() returns null while the
        // folder does not exist yet, hence both cases.
        assertTrue(folder.list() == null || folder.list().length == 0);

        // compare held: the original is shown, no effect frame reaches the save
        touch(save, R.id.fu_save_compare, MotionEvent.ACTION_DOWN);
        // Download is pressed while compare is held, and the folder is still empty after settling,
        // so the save waits for the release.
        save.findViewById(R.id.camera_save_download).performClick();
        AppFlow.settle(5);
        assertTrue(folder.list() == null || folder.list().length == 0);
        touch(save, R.id.fu_save_compare, MotionEvent.ACTION_UP);
        // Releasing compare lets the held save go ahead, and the screen finishes once the file is
        // written.
        AppFlow.waitFor(save::isFinishing);
        assertEquals(AppFlow.app().getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // inJustDecodeBounds reads only the header dimensions, which is enough to match the saved
        // width against the bitmap that was shown.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), o);
        assertEquals(shown.getBitmap().getWidth(), o.outWidth);
        float[] latLong = new float[2];
        assertTrue(new ExifInterface(files[0].getPath()).getLatLong(latLong));
        assertEquals(151.2093, latLong[1], 0.001);
        // The first media store insert carries the saved file's path in its DATA column, tying the
        // gallery entry to the file in the folder.
        assertEquals(files[0].getAbsolutePath(), shadowOf(AppFlow.app().getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
    }

    @Test
    public void shareEditAndBack() throws Exception {
        Activity save = capture();
        // The path comes from the extra the save screen was started with; it must reach the editor
        // unchanged.
        String path = ((FUSaveActivity) save).getIntent().<ImageEntity>getParcelableExtra("KEY_IMAGE").getPath();
        save.findViewById(R.id.camera_save_share).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND intent carrying a stream extra.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        save.findViewById(R.id.camera_save_edit).performClick();
        Intent edit = shadowOf(save).getNextStartedActivity();
        assertEquals(FUEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.<ImageEntity>getParcelableExtra("KEY_IMAGE").getPath());

        // Back finishes the screen and starts nothing else, so the queue of started activities is
        // empty afterwards.
        save.findViewById(R.id.camera_save_back).performClick();
        assertTrue(save.isFinishing());
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    @Test
    public void videoOpensPlayerAndCut() throws Exception {
        Activity save = saveScreenFor("VID_1.mp4", ImageEntity.TYPE_VIDEO, 320, 240);
        File video = new File(AppFlow.app().getCacheDir(), "VID_1.mp4");
        save.findViewById(R.id.camera_video_play).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        save.findViewById(R.id.camera_save_filter).performClick();
        Intent cut = shadowOf(save).getNextStartedActivity();
        assertEquals(VideoCutActivity.class.getName(), cut.getComponent().getClassName());
        // the cut of the recording (in the app's cache) lands in the save folder and the gallery
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(video.getAbsolutePath()),
                android.media.MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[256]);
        // The cutter opens with the intent the save screen built. The last child of its content
        // form is taken as the confirm control and clicked.
        Activity cutter = AppFlow.open(VideoCutActivity.class, cut);
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) cutter.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(form.getChildCount() - 1).performClick();
        AppFlow.waitFor(cutter::isFinishing);
        // Counts only cut_ files in the save path: there must be exactly one, it must be
        // non-empty, and it must be the first entry of the gallery's image list 0.
        File[] cuts = new File(storage.StorageHelper.getSavePath()).listFiles((dir, name) -> name.startsWith("cut_"));
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].length() > 0);
        assertEquals(cuts[0].getPath(), gallery.GalleryManager.getInstance().getImages(0).get(0).getPath());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTallScreenKeepsAHighResolutionPortraitPhotoOnScreen() throws Exception {
        AppSettings.getInstance().putInt("resize1", 1);
        // A 2160x3840 portrait image shown on a 360x800 dp screen.
        Activity save = saveScreenFor("IMG_1.jpg", ImageEntity.TYPE_IMAGE, 2160, 3840);
        AppFlow.settle(2);
        // At one pixel per dp, the 360 dp width at 16:9 gives 360 × 16 / 9 = 640 px of height,
        // well short of the 800 dp screen, so the preview ends above the bottom edge.
        View preview = save.findViewById(R.id.fu_save_gl_view);
        // placed from the 16:9 preview's height, not the photo's: it ends above the bottom controls
        assertEquals(640, preview.getHeight());
        assertTrue(preview.getTop() > 0);
        assertTrue(preview.getBottom() < ((View) preview.getParent()).getHeight());
    }
}
