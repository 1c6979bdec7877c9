/*
 * Records a video by reading each rendered frame at reduced size and feeding it to a VideoRecorder
 * on the shared worker thread. start() picks the duration and the target file, and render()
 * captures frames and reports elapsed time. stop(), reached when the duration is passed or through
 * cancel(), finalizes the recorder on the worker after every queued frame. It then publishes the
 * file, or only wraps it when it went to the cache, and calls finish. The recorder is created
 * lazily on the worker with the size of the first queued frame.
 */
package take;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.lb.library.AppHolder;

import java.io.File;
import java.io.IOException;

import app.settings.AppSettings;
import matrix.GlMatrix;
import recorder.VideoRecorder;
import sound.SoundPlayer;
import storage.StorageHelper;

/**
 * Records the rendered frames until the chosen duration is reached or cancel() (the user's stop),
 * which also saves the file. Progress is the elapsed time in ms.
 */
public class VideoTakeTask extends TakeTask {
    /** By the stored "shooting_duration_1" index: 10 s, 15 s, 60 s, free. */
    private static final long[] DURATIONS = {10000, 15000, 60000, Long.MAX_VALUE};
    /**
     * Longest side of recorded frames in pixels; larger previews are scaled down, smaller ones are
     * kept at their size.
     */
    private static final int MAX_SIDE = 640;
    private VideoRecorder recorder;
    private long startTime;
    /**
     * Long.MAX_VALUE for the free choice, which elapsed time never reaches, so only cancel() ends
     * such a recording.
     */
    private long duration;
    private volatile boolean stopping;
    private File file;
    private int width;
    private int height;

    VideoTakeTask(TakeListener listener) {
        super(false, null, listener);
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void start() {
        if (taking) {
            return;
        }
        int index = AppSettings.getInstance().getInt("shooting_duration_1", 1);
        // The stored index is clamped: -1 gives 10 s, 7 gives the free duration, and the default 1
        // gives 15 s.
        duration = DURATIONS[Math.max(0, Math.min(DURATIONS.length - 1, index))];
        taking = true;
        stopping = false;
        // -1 means no frame yet; the first captured frame sets the start time and the video size.
        startTime = -1;
        recorder = null;
        boolean toCache = AppSettings.getInstance().isManualSave();
        String dir = toCache ? new File(AppHolder.getInstance().getContext().getCacheDir(), "capture").getAbsolutePath() : StorageHelper.getSavePath();
        // The file is named now but created only when the first frame reaches the recorder.
        file = newFile(dir, ".avi");
        SoundPlayer.getInstance().playRecordStart();
        MAIN.post(() -> listener.onTakeStarted(this));
    }

    @Override
    public void render(int textureId, float[] transform, float[] base, int width, int height) {
        if (!taking || stopping) {
            return;
        }
        // Example 1920x1080: scale 640/1920 gives 640x360. 720x480: scale 0.889 gives 640 and
        // 426.67, rounded to 427 then cleared to 426, since & ~1 makes both sides even.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(width, height));
        int w = Math.round(width * scale) & ~1;
        int h = Math.round(height * scale) & ~1;
        Bitmap frame = GlMatrix.readPixels(textureId, transform, base, false, w, h);
        if (frame == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Elapsed time counts from the first captured frame, not from start(), and the size used
        // to publish is the first frame's.
        if (startTime < 0) {
            startTime = now;
            this.width = w;
            this.height = h;
        }
        long elapsed = now - startTime;
        // Frames are queued on the single worker, so they reach the recorder in render order and
        // before the stop task that follows them.
        WORKER.execute(() -> {
            try {
                if (recorder == null) {
                    recorder = new VideoRecorder(file, w, h, 30);
                }
                recorder.addFrame(frame);
            } catch (IOException ignored) {
                // the frame is lost; stop() reports whether any frame was written
            }
        });
        // Dropped if stopping began before it runs, so no progress arrives after the stop.
        MAIN.post(() -> {
            if (taking && !stopping) {
                listener.onTakeProgress(this, elapsed);
            }
        });
        // The frame that reaches the duration is still queued above, so it is recorded.
        if (elapsed >= duration) {
            stop();
        }
    }

    private void stop() {
        if (stopping) {
            return;
        }
        stopping = true;
        SoundPlayer.getInstance().playRecordStop();
        boolean toCache = AppSettings.getInstance().isManualSave();
        // Runs after all frames queued earlier because the worker is single-threaded.
        WORKER.execute(() -> {
            boolean ok = false;
            // Without a recorder or any written frame the take fails and no file is published.
            if (recorder != null && recorder.getFrameCount() > 0) {
                try {
                    int w = width;
                    int h = height;
                    recorder.stop();
                    // With manual save the file stays in the cache and is only wrapped, not added
                    // to the media store or gallery.
                    output = toCache ? toEntity(file, true, w, h) : publish(file, true, w, h);
                    ok = true;
                } catch (IOException ignored) {
                    ok = false;
                }
            }
            // Cleared so the next start() begins with a new recorder.
            recorder = null;
            finish(ok);
        });
    }

    /** Stops the recording and saves it. */
    @Override
    public void cancel() {
        if (taking) {
            stop();
        }
    }
}
