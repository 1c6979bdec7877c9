/*
 * Tests the capture tasks directly by feeding them rendered frames by hand and recording their
 * listener callbacks. The checks cover where a photo is saved, reuse after release, burst and
 * count-down timing from settings, and cancelled recordings. The listener writes each callback
 * into events, and waitForEvents settles the main loop until the expected number of events has
 * arrived. Each test sets the storage path in AppSettings before creating a task, because the task
 * takes its save folder and mode from settings.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.prisario.camera.model.ui.CountDownView;
import com.prisario.gallery.entity.ImageEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;
import gallery.GalleryManager;
import matrix.GlMatrix;
import render.RenderFrame;
import settings.CountDownSettings;
import take.ContinuousTakeTask;
import take.TakeListener;
import take.TakeTask;

/** The rules of the capture task: where its output goes, reuse after release, burst count, count-down delay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeTaskTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Callback log in arrival order, compared as a whole list in the assertions.
     */
    private final List<String> events = new ArrayList<>();
    private final TakeListener listener = new TakeListener() {
        @Override
        public void onTakeProgress(TakeTask task, long progress) {
            // Progress carries two numbers in one long: the high 32 bits and the low 32 bits. For
            // example, (10L << 32) | 2 is recorded as "progress 10/2".
            record("progress " + (progress >> 32) + "/" + (int) progress);
        }

        @Override
        public void onTakeStarted(TakeTask task) {
            record("started");
        }

        @Override
        public void onTakeEnded(TakeTask task) {
            record("ended " + task.shouldSave());
        }
    };

    private void record(String event) {
        // Callbacks from any thread other than main are tagged, so a plain-name list proves that
        // every event arrived on the main looper.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off main");
    }

    @Before
    public void setUp() {
        AppFlow.ready();
        // Pauses Robolectric's Choreographer so its frame callbacks run only as the clock is
        // advanced.
        ShadowChoreographer.setPaused(true);
    }

    /** Hands the task one rendered frame, as the renderer does for each frame. */
    private static void frame(TakeTask task) {
        // A 64x48 solid blue frame with identity matrices. The burst test relies on this blue to
        // tell the frame apart from its red watermark.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        task.render(new RenderFrame.RenderTexture(bitmap).getId(), GlMatrix.IDENTITY, GlMatrix.IDENTITY, 64, 48);
    }

    private void waitForEvents(int count) {
        // Waits at most 200 rounds. The assertion shows the log on failure, and it also fails when
        // more events than expected arrived.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            AppFlow.settle(1);
        }
        assertEquals(events.toString(), count, events.size());
    }

    @Test
    public void photoGoesToTheSettingsFolderOrForTheSaveScreenToTheCacheAndTheTaskServesAgainAfterRelease() throws Exception {
        File folder = temp.newFolder("photos");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
        TakeTask task = TakeTask.create(true, listener);
        task.start();
        frame(task);
        waitForEvents(2);
        assertEquals(List.of("started", "ended true"), events);
        ImageEntity photo = task.getOutput();
        // Without manual save, the photo goes to the settings folder and becomes the gallery's
        // latest image.
        assertEquals(folder, new File(photo.getPath()).getParentFile());
        assertEquals(photo.getPath(), GalleryManager.getInstance().getLatestImagePath(0));
        task.release();

        // With manual save on, the reused task keeps its photo in cache/capture for the save
        // screen. The settings folder still holds one file and the gallery's latest image is
        // unchanged.
        AppSettings.getInstance().setManualSave(true);
        events.clear();
        task.start();
        frame(task);
        waitForEvents(2);
        ImageEntity kept = task.getOutput();
        assertTrue(new File(kept.getPath()).isFile());
        assertEquals(new File(AppFlow.app().getCacheDir(), "capture"), new File(kept.getPath()).getParentFile());
        assertEquals(1, folder.list().length);
        assertEquals(photo.getPath(), GalleryManager.getInstance().getLatestImagePath(0));
    }

    @Test
    public void aSaveFolderThatCannotBeMadeEndsTheTakeUnsaved() throws Exception {
        // A path that is an existing plain file can't be made into a folder, so the take ends
        // unsaved with no output.
        AppSettings.getInstance().setStoragePath(temp.newFile("not-a-folder").getAbsolutePath());
        TakeTask task = TakeTask.create(true, listener);
        task.start();
        frame(task);
        waitForEvents(2);
        assertEquals("ended false", events.get(1));
        assertFalse(task.isTaking());
        assertNull(task.getOutput());
    }

    @Test
    public void releaseDropsATakeNoFrameHasServedYet() throws Exception {
        File folder = temp.newFolder("photos");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
        TakeTask task = TakeTask.create(true, listener);
        task.start();
        // Releasing before any frame drops the take, so the next frame makes no event. The same
        // task still works for a new start.
        task.release();
        frame(task);
        AppFlow.settle(5);
        assertTrue(events.isEmpty());
        task.start();
        frame(task);
        waitForEvents(2);
        assertEquals(1, folder.list().length);
    }

    @Test
    public void burstCountAndPauseComeFromTheSettingsLists() throws Exception {
        AppSettings settings = AppSettings.getInstance();
        // The settings store list positions, not the values themselves. Position 3 gives a burst
        // of 50, positions 4 and 9 both give Integer.MAX_VALUE, and time position 3 gives a 5000
        // ms count-down.
        settings.putInt("continuous_shooting_count", 3);
        assertEquals(50, CountDownSettings.getBurstCount());
        settings.putInt("continuous_shooting_count", 4);
        assertEquals(Integer.MAX_VALUE, CountDownSettings.getBurstCount());
        settings.putInt("continuous_shooting_count", 9);
        assertEquals(Integer.MAX_VALUE, CountDownSettings.getBurstCount());
        settings.putInt("continuous_shooting_time", 3);
        assertEquals(5000, CountDownSettings.getCountDownDuration());

        File folder = temp.newFolder("photos");
        settings.setStoragePath(folder.getAbsolutePath());
        // Burst mode on with count position 0 makes create return the continuous task.
        settings.putInt("continuous_shooting_count", 0);
        settings.putBoolean("continuous_shooting", true);
        ContinuousTakeTask burst = (ContinuousTakeTask) TakeTask.create(true, listener);
        assertTrue(burst.isContinuous());
        // The red watermark is as large as the frame, so each saved photo reads red, not blue, at
        // its centre pixel (32, 24).
        Bitmap mark = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        burst.setWatermark(mark);
        burst.start();
        frame(burst);
        waitForEvents(2);
        // no next shot until the overlay's pause asks for it
        frame(burst);
        AppFlow.settle(5);
        assertEquals(List.of("started", "progress 10/1"), events);
        burst.takeNext();
        frame(burst);
        waitForEvents(3);
        // Cancelling ends the burst saved, with the two shots taken.
        burst.cancel();
        waitForEvents(4);
        assertEquals(List.of("started", "progress 10/1", "progress 10/2", "ended true"), events);
        File[] photos = folder.listFiles();
        assertEquals(2, photos.length);
        for (File photo : photos) {
            byte[] data = java.nio.file.Files.readAllBytes(photo.toPath());
            int pixel = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(32, 24);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void countDownRunsItsTaskAfterItsWholeSecondsOrAtOnce() {
        CountDownView view = new CountDownView(AppFlow.app(), null);
        int[] runs = new int[1];
        // A 2500 ms count-down hasn't run its task after 18 rounds but has after 4 more.
        view.countDown(2500, () -> runs[0]++);
        AppFlow.settle(18);
        assertEquals(0, runs[0]);
        assertTrue(view.isRunning());
        AppFlow.settle(4);
        assertEquals(1, runs[0]);
        // 800 ms has no whole second, so the task runs inside the call.
        view.countDown(800, () -> runs[0]++);
        assertEquals(2, runs[0]);
        view.countDown(3000, () -> runs[0]++);
        // A cancelled count-down never runs its task, even after 35 rounds.
        view.cancel();
        AppFlow.settle(35);
        assertEquals(2, runs[0]);
    }

    @Test
    public void aRecordingStoppedBeforeAnyFrameLeavesNoFile() throws Exception {
        File folder = temp.newFolder("videos");
        AppSettings.getInstance().setStoragePath(folder.getAbsolutePath());
        // false creates a recording task. Cancelling it before any frame ends it unsaved and
        // leaves the folder empty.
        TakeTask video = TakeTask.create(false, listener);
        video.start();
        video.cancel();
        waitForEvents(2);
        assertEquals(List.of("started", "ended false"), events);
        assertEquals(0, folder.list().length);
    }
}
