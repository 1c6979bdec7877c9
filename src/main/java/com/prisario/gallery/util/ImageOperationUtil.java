/*
 * Carries out gallery actions on media files: opening them in the editor or other apps, sharing,
 * printing, rotating, and moving them into and out of a trash folder. Each trash move writes a
 * record in the gallery_trash preferences file that maps the trashed file's name to its original
 * absolute path, so restore can put the file back and permanent deletion can drop the record. The
 * list operations report through finish, which posts the event before calling the optional
 * callback.
 */
package com.prisario.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.prisario.camera.activity.FUEditActivity;
import com.prisario.camera.activity.FUVideoEditActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import event.EventBus;
import event.MediaChangedEvent;

/**
 * File operations of the gallery screens. Deleted media go to the app's trash folder, from which
 * they can be restored or deleted for good. Each change posts a MediaChangedEvent: 3 rotated,
 * 8 moved to trash, 10 restored or deleted for good.
 */
public class ImageOperationUtil {
    /** Told when an operation finished. */
    public interface Callback {
        /**
         * success is false when at least one item of the list failed; items that succeeded stay
         * changed.
         */
        void onDone(boolean success);
    }

    /**
     * Sends videos to the video editor and every other entry to the photo editor.
     */
    public static void edit(Activity activity, ImageEntity entity) {
        if (entity.isVideo()) {
            FUVideoEditActivity.start(activity, entity, 0);
        } else {
            FUEditActivity.start(activity, entity);
        }
    }

    public static void share(Activity activity, ImageEntity entity) {
        ShareUtil.shareFile(activity, entity.getPath());
    }

    public static void openWith(Activity activity, ImageEntity entity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The uri comes from ShareUtil.uriOf, and the read grant lets the chosen app open a
        // FileProvider uri.
        intent.setDataAndType(ShareUtil.uriOf(activity, entity.getPath()), mime(entity));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void setAs(Activity activity, ImageEntity entity) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(ShareUtil.uriOf(activity, entity.getPath()), mime(entity));
        intent.putExtra("mimeType", mime(entity));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Turns the photo clockwise by degrees (EXIF orientation). */
    public static void rotate(ImageEntity entity, int degrees) {
        try {
            ExifInterface exif = new ExifInterface(entity.getPath());
            int current = exif.getRotationDegrees();
            // Adds the turn to the current angle and folds the sum into 0..359, also for negative
            // turns. Example: current 270 plus 90 gives 0, so NORMAL; current 0 plus -90 gives
            // (-90 + 360) % 360 = 270, so ROTATE_270.
            int target = ((current + degrees) % 360 + 360) % 360;
            int value = target == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                    : target == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                    : target == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(value));
            // Rewrites the file in place, which changes its modified time; the preview pager keys
            // its image cache on that time, so the turned photo is decoded again.
            exif.saveAttributes();
            EventBus.getInstance().post(MediaChangedEvent.create(3));
        } catch (Exception ignored) {
            // not a writable JPEG
        }
    }

    public static void delete(Activity activity, List<ImageEntity> entities, Callback callback) {
        boolean ok = true;
        for (ImageEntity e : entities) {
            File file = new File(e.getPath());
            // Trash names are the current time in milliseconds, an underscore and the original
            // name; queryTrash sorts on that prefix.
            File dest = new File(trashDir(activity), System.currentTimeMillis() + "_" + file.getName());
            // renameTo fails across file systems, so a failed rename falls back to copy and
            // delete; the record is written and the MediaStore row removed only after one of them
            // succeeds.
            if (file.renameTo(dest) || copyAndDelete(file, dest)) {
                trash(activity).edit().putString(dest.getName(), file.getAbsolutePath()).apply();
                removeFromStore(activity, file);
            } else {
                ok = false;
            }
        }
        finish(MediaChangedEvent.create(8), callback, ok);
    }

    /** Moves trashed media back to where they were. */
    public static void restore(Activity activity, List<ImageEntity> entities, Callback callback) {
        boolean ok = true;
        for (ImageEntity e : entities) {
            File file = new File(e.getPath());
            // The lookup uses the trash file's name, so entries here must point at files inside
            // the trash; a file without a record counts as a failure and stays where it is.
            String original = trash(activity).getString(file.getName(), null);
            if (original != null && (file.renameTo(new File(original)) || copyAndDelete(file, new File(original)))) {
                trash(activity).edit().remove(file.getName()).apply();
                // Asks the media scanner to index the file again at its old path, since delete
                // removed its row.
                MediaScannerConnection.scanFile(activity, new String[]{original}, null, null);
            } else {
                ok = false;
            }
        }
        finish(MediaChangedEvent.create(10), callback, ok);
    }

    public static void permanentlyDelete(Activity activity, List<ImageEntity> entities, Callback callback) {
        boolean ok = true;
        for (ImageEntity e : entities) {
            File file = new File(e.getPath());
            // A file that is already gone counts as deleted, so the batch fails only when a file
            // still exists after a failed delete.
            ok &= file.delete() || !file.exists();
            // The record is removed whether or not the delete worked.
            trash(activity).edit().remove(file.getName()).apply();
        }
        finish(MediaChangedEvent.create(10), callback, ok);
    }

    /** Media in the trash, last deleted first. */
    public static List<ImageEntity> queryTrash(Context context) {
        List<ImageEntity> list = new ArrayList<>();
        File[] files = trashDir(context).listFiles();
        if (files != null) {
            // names start with the time of the delete
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // The type comes from the name's mime type; width, height and date are passed as
                // 0, so the factory takes the file's modified time as the date.
                list.add(MediaEntityFactory.create(file.getPath(), mime.MimeTypeUtil.fromPath(file.getName())
                        .startsWith("video") ? ImageEntity.TYPE_VIDEO : ImageEntity.TYPE_IMAGE, 0, 0, 0L));
            }
        }
        return list;
    }

    public static void print(Activity activity, ImageEntity entity) {
        // Decodes the whole file at full size; an unreadable or non-image file gives null and
        // nothing is printed.
        final Bitmap bitmap = BitmapFactory.decodeFile(entity.getPath());
        if (bitmap == null) {
            return;
        }
        PrintManager manager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        final Context context = activity;
        manager.print(entity.getName() == null ? "photo" : entity.getName(), new PrintDocumentAdapter() {
            private PrintAttributes attributes;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                 LayoutResultCallback callback, Bundle extras) {
                // Kept for onWrite, which needs the chosen page attributes to build the PDF; the
                // layout reports one page and that it changed.
                attributes = newAttributes;
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("photo.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                WriteResultCallback callback) {
                PrintedPdfDocument pdf = new PrintedPdfDocument(context, attributes);
                android.graphics.pdf.PdfDocument.Page page = pdf.startPage(0);
                Canvas canvas = page.getCanvas();
                // Fits the whole bitmap on the page keeping its aspect ratio, then centres it.
                // Example: a 1200x900 bitmap on a 600x800 canvas gives scale min(0.5, 0.89) = 0.5,
                // so 600x450 drawn at left 0, top 175.
                float scale = Math.min(canvas.getWidth() / (float) bitmap.getWidth(),
                        canvas.getHeight() / (float) bitmap.getHeight());
                float w = bitmap.getWidth() * scale;
                float h = bitmap.getHeight() * scale;
                float left = (canvas.getWidth() - w) / 2f;
                float top = (canvas.getHeight() - h) / 2f;
                canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), null);
                pdf.finishPage(page);
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    pdf.writeTo(out);
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Closed after both a successful and a failed write.
                    pdf.close();
                }
            }
        }, null);
    }

    /**
     * The event is posted even when some items failed, so listeners reload whatever did change.
     */
    private static void finish(Object event, Callback callback, boolean ok) {
        EventBus.getInstance().post(event);
        if (callback != null) {
            callback.onDone(ok);
        }
    }

    private static String mime(ImageEntity entity) {
        return mime.MimeTypeUtil.fromPath(entity.getPath());
    }

    private static File trashDir(Context context) {
        // Uses the app's external files directory when there is one, else internal storage; mkdirs
        // creates .trash on first use and leaves an existing one alone.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                : context.getFilesDir(), ".trash");
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences trash(Context context) {
        return context.getSharedPreferences("gallery_trash", Context.MODE_PRIVATE);
    }

    private static void removeFromStore(Context context, File file) {
        try {
            // Removes the row whose _data column holds the file's old path, so the item drops out
            // of media queries.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    "_data=?", new String[]{file.getAbsolutePath()});
        } catch (RuntimeException ignored) {
            // not indexed
        }
    }

    /**
     * Copies in 8 KB chunks; on any copy error the partial target is deleted and false returned.
     * If the copy works but the source cannot be deleted, false is returned and the copy stays at
     * the target.
     */
    private static boolean copyAndDelete(File from, File to) {
        try (java.io.InputStream in = new java.io.FileInputStream(from); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            to.delete();
            return false;
        }
        return from.delete();
    }
}
