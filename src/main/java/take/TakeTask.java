/*
 * Runs one capture on a task object that a listener observes. start() marks the task as taking
 * and, for photos, sets pending; the next render() call reads that frame, and onFrameCaptured
 * posts onTakeStarted and the bitmap to the main thread. The single worker thread then composes
 * and writes the file through writePhoto, and finish() posts onTakeEnded. A save-screen task built
 * from a video entity copies the file on the worker instead. Final files go through publish(),
 * which adds them to the media store and the app gallery.
 */
package take;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lb.library.AppHolder;
import com.lb.library.FileUtil;
import com.prisario.gallery.entity.ImageEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.settings.AppSettings;
import camera.CustomCamera;
import export.ExportSettings;
import export.PhotoStamp;
import event.EventBus;
import event.GalleryChangedEvent;
import gallery.GalleryManager;
import matrix.GlMatrix;
import mime.MimeTypeUtil;
import sound.SoundPlayer;
import storage.StorageHelper;

/**
 * One capture job. A photo task reads the next rendered frame after start(), composes it (mirror,
 * watermark, rotation) and writes a JPEG: into the save folder, or into the cache when the save
 * screen follows (manual save), where save() of the task built for that screen writes the final
 * file (with the stamps, export size and picture format of the settings). Callbacks arrive on the main thread; release() makes the task ready for the next take.
 */
public class TakeTask {
    /**
     * Every listener call is posted through this handler, so it arrives on the UI thread.
     */
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One worker shared by all tasks: writes from a burst or from successive takes run one at a
     * time, in submission order.
     */
    protected static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    protected final TakeListener listener;
    private final boolean photoMode;
    /** Save-screen task: the captured file it saves. */
    private final ImageEntity source;
    /**
     * True from start() until the runnable posted by finish() runs on the main thread; start()
     * returns early meanwhile, so a second start during a take is ignored.
     */
    protected volatile boolean taking;
    /**
     * Set by start(); exactly one render() call consumes it and clears it before reading the
     * frame.
     */
    protected volatile boolean pending;
    private volatile boolean success;
    /**
     * Written on the worker and read on the main thread after onTakeEnded; volatile so that read
     * sees the new entity.
     */
    protected volatile ImageEntity output;
    /**
     * Latitude and longitude both 0 count as no location: writePhoto then writes no GPS tags.
     */
    private double latitude;
    private double longitude;
    /**
     * Degrees applied only to camera-screen photos; any multiple of 360 skips the rotation.
     */
    private int rotation;
    /**
     * onFrameCaptured reads this once per take, so a later setWatermark or release() does not
     * change a write already queued.
     */
    protected Bitmap watermark;

    protected TakeTask(boolean photoMode, ImageEntity source, TakeListener listener) {
        this.photoMode = photoMode;
        this.source = source;
        this.listener = listener;
    }

    /** Photo (burst when the setting is on) or video task for the camera screen. */
    public static TakeTask create(boolean photoMode, TakeListener listener) {
        // Video mode always gives a video task; photo mode gives a burst task when the continuous
        // setting is on, and a single-shot task otherwise.
        if (!photoMode) {
            return new VideoTakeTask(listener);
        }
        if (AppSettings.getInstance().getBoolean("continuous_shooting", false)) {
            return new ContinuousTakeTask(listener);
        }
        return new TakeTask(true, null, listener);
    }

    /** Task of the save screen: save() writes the shown (filtered) capture into the save folder. */
    public static TakeTask create(ImageEntity entity, TakeListener listener) {
        // A video entity gives a task whose start() copies the file instead of waiting for a
        // frame. Taking the location from the entity lets the saved photo keep the capture's GPS
        // tags.
        TakeTask task = new TakeTask(!entity.isVideo(), entity, listener);
        task.setLocation(entity.getLatitude(), entity.getLongitude());
        return task;
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    /** True for a burst task. */
    public boolean isContinuous() {
        return false;
    }

    public boolean isTaking() {
        return taking;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Requires both, since a take can end with success true before any file entity exists.
     */
    public boolean shouldSave() {
        return success && output != null;
    }

    public ImageEntity getOutput() {
        return output;
    }

    public ImageEntity getImageEntity() {
        // A save-screen task always reports its source here, even after save() has set output;
        // camera tasks report their output.
        return source != null ? source : output;
    }

    public String getPath() {
        ImageEntity entity = getImageEntity();
        return entity == null ? null : entity.getPath();
    }

    public boolean isPicture() {
        ImageEntity entity = getImageEntity();
        // Before any entity exists, the answer falls back to the task's mode.
        return entity == null ? photoMode : !entity.isVideo();
    }

    public boolean isPhoto() {
        return isPicture();
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setWatermark(Bitmap watermark) {
        this.watermark = watermark;
    }

    /** Drops a pending capture when given null. */
    public void setPendingRequest(TakeRequest request) {
        if (request == null) {
            pending = false;
        }
    }

    public void start() {
        if (taking) {
            return;
        }
        taking = true;
        success = false;
        // A save-screen video has no rendered frame to read; the file is copied unchanged.
        if (source != null && source.isVideo()) {
            MAIN.post(() -> listener.onTakeStarted(this));
            WORKER.execute(() -> {
                String extension = FileUtil.getExtension(source.getPath());
                // Keeps the source's extension, e.g. "clip.mp4" gives ".mp4"; a path with no
                // extension gives ".avi".
                File file = newFile(StorageHelper.getSavePath(), extension.isEmpty() ? ".avi" : "." + extension);
                boolean ok = copy(new File(source.getPath()), file);
                if (ok) {
                    output = publish(file, true, source.getWidth(), source.getHeight());
                }
                // finish runs whether or not the copy worked, so the listener always gets
                // onTakeEnded; a failed copy leaves output unchanged.
                finish(ok);
            });
            return;
        }
        // For photos nothing more happens here; the next render() call does the capture.
        pending = true;
    }

    /** The save button of the save screen. */
    public void save() {
        // On a save-screen photo task this queues the next rendered frame (the filtered picture
        // shown), and because source is set, writePhoto writes it straight to the save folder.
        start();
    }

    /** Called for every rendered frame; a pending capture reads this one. */
    public void render(int textureId, float[] transform, float[] base, int width, int height) {
        if (!pending) {
            return;
        }
        // Cleared before the read, so the following frame cannot trigger a second capture while
        // this one is read.
        pending = false;
        CustomCamera camera = CustomCamera.getOpened();
        // Mirrors only camera-screen captures from the front camera with the mirror setting on;
        // save-screen frames are read as rendered.
        boolean mirror = source == null && camera != null && camera.isFrontFacing() && AppSettings.getInstance().isMirror();
        Bitmap frame = GlMatrix.readPixels(textureId, transform, base, mirror, width, height);
        // A failed read ends the take as failed with no file.
        if (frame == null) {
            finish(false);
            return;
        }
        onFrameCaptured(frame);
    }

    protected void onFrameCaptured(Bitmap frame) {
        // Both callbacks sit in one runnable, so onBitmapObtain always follows onTakeStarted, and
        // the listener gets the preview before the file is written.
        MAIN.post(() -> {
            listener.onTakeStarted(this);
            listener.onBitmapObtain(frame);
        });
        if (source == null) {
            SoundPlayer.getInstance().playShutter();
        }
        // A camera-screen photo with manual save on goes to the cache for the save screen;
        // save-screen tasks always write the final file.
        boolean toCache = source == null && AppSettings.getInstance().isManualSave();
        // Copied to a local, so release() nulling the field cannot remove the watermark from a
        // write already queued.
        Bitmap mark = watermark;
        WORKER.execute(() -> {
            output = writePhoto(frame, mark, toCache);
            finish(output != null);
        });
    }

    /** Composes and writes one photo; null on failure. */
    protected ImageEntity writePhoto(Bitmap frame, Bitmap mark, boolean toCache) {
        Bitmap photo = frame;
        // Draws on a mutable copy, so the frame already handed to onBitmapObtain is not changed;
        // the watermark is stretched over the whole photo because the source rect is null and the
        // target is the photo's bounds.
        if (mark != null && !mark.isRecycled()) {
            photo = frame.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(photo).drawBitmap(mark, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // Java's % keeps the sign: 450 gives 90 and rotates, -90 rotates by -90, 720 skips.
        if (source == null && rotation % 360 != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), m, true);
        }
        // Stamps and export size apply to final files only; a cached capture stays at frame size
        // until the save screen writes it.
        if (!toCache) {
            photo = ExportSettings.getInstance().resize(PhotoStamp.draw(photo));
        }
        // The cache always gets JPEG; PNG is used only for a final file when the export setting
        // picks it.
        boolean png = !toCache && ExportSettings.getInstance().isPng();
        Context context = AppHolder.getInstance().getContext();
        String dir = toCache ? new File(context.getCacheDir(), "capture").getAbsolutePath() : StorageHelper.getSavePath();
        File file = newFile(dir, png ? ".png" : ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 matters for JPEG only; PNG is lossless and ignores it.
            photo.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return null;
        }
        // Needs a nonzero position and the location setting; any EXIF error is swallowed and the
        // photo is still returned.
        if ((latitude != 0 || longitude != 0) && AppSettings.getInstance().getBoolean("location_photo", false)) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, dms(latitude));
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, dms(longitude));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
                exif.saveAttributes();
            } catch (IOException | RuntimeException ignored) {
                // the photo stays without location
            }
        }
        // A cached capture is not published, so it stays out of the media store and the gallery;
        // it carries the location so the save-screen task created from it can reuse it.
        if (toCache) {
            ImageEntity cached = toEntity(file, false, photo.getWidth(), photo.getHeight());
            cached.setLocation(latitude, longitude);
            return cached;
        }
        return publish(file, false, photo.getWidth(), photo.getHeight());
    }

    /** Ends the take: the listener hears onTakeEnded on the main thread. */
    protected void finish(boolean ok) {
        // Clearing pending here stops a later render() from starting another capture after the
        // take ended.
        pending = false;
        success = ok;
        // taking turns false on the main thread just before onTakeEnded, so the listener can call
        // start() again from inside that callback.
        MAIN.post(() -> {
            taking = false;
            listener.onTakeEnded(this);
        });
    }

    public void cancel() {
        // Only a capture not yet read can be cancelled; once render() has consumed pending, the
        // write goes on.
        if (pending) {
            pending = false;
            taking = false;
        }
    }

    /** Clears this take; the task can be started again. */
    public void release() {
        // Queued worker writes still run and their finish() still posts onTakeEnded.
        pending = false;
        taking = false;
        watermark = null;
    }

    /** Opens the system crop screen for the image. */
    public void startCrop() {
        ImageEntity entity = getImageEntity();
        if (entity == null) {
            return;
        }
        Context context = AppHolder.getInstance().getContext();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context; the
        // read grant lets the crop app open the file.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(new File(entity.getPath())), "image/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no installed app handles the crop action, nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** EXIF degrees/minutes/seconds rational. */
    private static String dms(double value) {
        // Example 48.8584: d 48, fraction 0.8584 × 60 = 51.504 gives m 51, 0.504 × 60 = 30.24 s
        // gives "48/1,51/1,30240/1000". The sign is dropped because the reference tag carries the
        // hemisphere.
        double v = Math.abs(value);
        int d = (int) v;
        int m = (int) ((v - d) * 60);
        int sec = (int) Math.round(((v - d) * 60 - m) * 60 * 1000);
        return d + "/1," + m + "/1," + sec + "/1000";
    }

    protected static File newFile(String dir, String extension) {
        File folder = new File(dir);
        // The mkdirs result is not checked; if the folder cannot be made, opening the file throws
        // and the caller fails.
        folder.mkdirs();
        // The prefix comes from the extension's mime type: image types give IMG_, all others VID_;
        // the millisecond part separates files written within the same second.
        String name = (MimeTypeUtil.fromPath(extension).startsWith("image/") ? "IMG_" : "VID_")
                + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, name + extension);
    }

    protected static ImageEntity toEntity(File file, boolean video, int width, int height) {
        ImageEntity entity = new ImageEntity();
        entity.setPath(file.getAbsolutePath());
        entity.setName(file.getName());
        entity.setType(video ? 3 : 1);
        entity.setMimeType(MimeTypeUtil.fromPath(file.getName()));
        entity.setWidth(width);
        entity.setHeight(height);
        entity.setSize(file.length());
        // Both dates come from the file's last-modified time.
        entity.setDateModified(file.lastModified());
        entity.setDateTaken(file.lastModified());
        return entity;
    }

    /** Adds the saved file to the media store and tells the app's gallery views. */
    protected static ImageEntity publish(File file, boolean video, int width, int height) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeUtil.fromPath(file.getName()));
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // DATE_ADDED is in seconds, hence the division of the millisecond clock.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Insert errors are swallowed, so the gallery entity and the event below follow whether or
        // not the provider took the row.
        try {
            AppHolder.getInstance().getContext().getContentResolver().insert(video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
            // no media provider: the file is still in the save folder
        }
        ImageEntity entity = toEntity(file, video, width, height);
        // The app gallery gets the entity directly, without waiting for a media store scan.
        GalleryManager.getInstance().insertImage(entity);
        EventBus.getInstance().post(new GalleryChangedEvent());
        return entity;
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
