/*
 * Robolectric tests of the gallery screens: the home grid, the photo preview, the preview opened
 * from a view intent, the trash, ImageEntity parceling, and saving a video edited from the
 * gallery. setUp installs MediaStoreFake with two photos, an older red one and a newer blue one.
 * The tests drive views by id or by child position in the layout root and catch the activities the
 * app starts through the Robolectric shadow. press settles, clicks and returns the next started
 * intent; menu opens the "more" popup through press and hands over to pick, which clicks the popup
 * row whose text matches a string resource.
 */
package com.prisario.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prisario.camera.activity.FUEditActivity;
import com.prisario.gallery.activity.DetailPreviewActivity;
import com.prisario.gallery.activity.MainActivity;
import com.prisario.gallery.activity.PhotoPreviewActivity;
import com.prisario.gallery.activity.PhotoPreviewIntentActivity;
import com.prisario.gallery.activity.PhotoPreviewTrashActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.MediaEntityFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.MediaStoreFake;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Both fields are set anew in setUp; older carries the earlier timestamp of the two.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        AppFlow.ready();
        MediaStoreFake.install();
        older = MediaStoreFake.addPhoto("IMG_1.jpg", Color.RED, 1_600_000_000L);
        newer = MediaStoreFake.addPhoto("IMG_2.jpg", Color.BLUE, 1_700_000_000L);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }


    /**
     * Six rounds before the click move the looper clock about 600 ms past the previous tap and let
     * earlier work finish, so back-to-back presses are spaced as a user's taps would be.
     */
    private static Intent press(Activity activity, int id) {
        AppFlow.settle(6);
        activity.findViewById(id).performClick();
        AppFlow.settle(1);
        // getNextStartedActivity removes the intent from the shadow's queue and gives null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the item of the popup menu the screen shows now. */
    private static Intent menu(Activity activity, int text) {
        // The intent press returns for the more button is ignored; only the popup it opens matters
        // here.
        press(activity, R.id.more_btn);
        return pick(activity, text);
    }

    private static Intent pick(Activity activity, int text) {
        // Only the most recently shown popup is searched; every child of its content view is
        // treated as a TextView.
        PopupWindow popup = shadowOf(AppFlow.app()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(activity.getString(text))) {
                items.getChildAt(i).performClick();
                AppFlow.settle(1);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // No row matched the resolved text, so the test fails and names the missing item.
        throw new AssertionError("no menu item " + activity.getString(text));
    }

    private static ViewGroup content(Activity activity) {
        // The first child of android.R.id.content is the root of the screen's own layout; the
        // tests index its children by position from there.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Intent inner(Intent chooser) {
        // Share and "open with" are wrapped in a chooser; this checks the wrapper and returns the
        // intent carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void imageEntitySurvivesAParcelAndEqualsByPath() throws Exception {
        ImageEntity entity = new ImageEntity();
        int n = 1;
        // Every instance field gets a different value, in getDeclaredFields order, so a field
        // written or read out of order in the parcel code shows as a mismatch.
        for (Field field : ImageEntity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            // a distinct value in every field, so a field read into its neighbour shows
            if (type == String.class) {
                field.set(entity, "v" + n);
            } else if (type == int.class) {
                field.setInt(entity, n);
            } else if (type == long.class) {
                field.setLong(entity, n * 1000L);
            } else {
                // Any other field type is set as a double of n / 4.0; for example the third field
                // filled would get 0.75, while a String there gets "v3", an int 3 and a long 3000.
                field.setDouble(entity, n / 4.0);
            }
            n++;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(entity, 0);
        // The parcel position is rewound to the start before reading back what was just written.
        parcel.setDataPosition(0);
        ImageEntity back = parcel.readParcelable(ImageEntity.class.getClassLoader());
        for (Field field : ImageEntity.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                // The field name is the assertion message, so a failure names the field that did
                // not survive the round trip.
                assertEquals(field.getName(), field.get(entity), field.get(back));
            }
        }
        // This entity shares only the path with the filled one, yet it must be equal and hash
        // alike, so equality and hashCode go by path alone.
        ImageEntity samePath = MediaEntityFactory.create(entity.getPath(), 1, 0, 0, 0L);
        assertEquals(samePath, entity);
        assertEquals(samePath.hashCode(), entity.hashCode());
        // "v0" is never assigned because n starts at 1, so this path differs from every filled
        // value.
        assertNotEquals(MediaEntityFactory.create("v0", 1, 0, 0, 0L), entity);
        List<ImageEntity> list = Arrays.asList(MediaEntityFactory.create(older.getPath(), 1, 0, 0, 0L), samePath);
        // indexOf goes through equals: the parceled copy matches samePath at index 1, not the
        // entity for older at index 0.
        assertEquals(1, list.indexOf(back));
    }

    @Test
    public void galleryHomeListsThePhotosAndOpensThePreview() {
        MainActivity gallery = AppFlow.open(MainActivity.class);
        RecyclerView grid = (RecyclerView) content(gallery).getChildAt(0);
        // Photos load asynchronously; the grid is awaited until it lists both photos from setUp.
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppFlow.settle(1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // Robolectric does not launch started activities, so the captured intent is opened by hand
        // and the pager must start on the clicked position 1.
        PhotoPreviewActivity preview = AppFlow.open(PhotoPreviewActivity.class, open);
        ViewPager2 pager = (ViewPager2) content(preview).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void intentPreviewShowsTheImageWithItsActions() throws Exception {
        // Opened without data, the screen shows the open_failed toast and finishes; closeAll
        // clears it before the real case.
        Activity none = AppFlow.open(PhotoPreviewIntentActivity.class);
        assertEquals(none.getString(R.string.open_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        AppFlow.closeAll();

        // a photo the media store doesn't list yet, opened from a file manager
        File opened = new File(older.getParentFile(), "IMG_3.jpg");
        java.nio.file.Files.copy(older.toPath(), opened.toPath());
        // 1_650_000_000_000 ms falls between the two photos' times (1_600 and 1_700 billion ms),
        // which is why the opened file is expected at pager position 1 of 3.
        opened.setLastModified(1_650_000_000_000L);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(opened), "image/jpeg")
                .setClass(AppFlow.app(), PhotoPreviewIntentActivity.class);
        PhotoPreviewIntentActivity preview = AppFlow.open(PhotoPreviewIntentActivity.class, view);
        ViewPager2 pager = preview.findViewById(R.id.preview_view_pager);
        // The pager's adapter is set only after loading, so it is null at first.
        AppFlow.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // the photo can be operated on: its bars show
        assertTrue(preview.findViewById(R.id.preview_top_layout).isShown());
        assertTrue(preview.findViewById(R.id.bottombar_layout).isShown());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Reads the drawable of page 1's ImageView, or null while that page is not bound or its
        // image not loaded yet.
        java.util.function.Supplier<android.graphics.drawable.Drawable> shown = () -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            return page == null ? null : ((android.widget.ImageView) page.itemView).getDrawable();
        };
        AppFlow.waitFor(() -> shown.get() != null);
        // The copied photo shows wider than tall, so the rotation below can be seen as a swap of
        // width and height.
        assertTrue(shown.get().getIntrinsicWidth() > shown.get().getIntrinsicHeight());

        press(preview, R.id.imagePager_rotate);
        // Rotating writes the new orientation into the file's EXIF data, read back here as 90
        // degrees.
        assertEquals(90, new ExifInterface(opened.getPath()).getRotationDegrees());
        // the page shows the turned photo
        AppFlow.waitFor(() -> shown.get() != null && shown.get().getIntrinsicWidth() < shown.get().getIntrinsicHeight());
        // Share goes through a chooser whose inner intent is ACTION_SEND with the image as
        // EXTRA_STREAM.
        Intent share = inner(press(preview, R.id.imagePager_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        Intent edit = press(preview, R.id.imagePager_edit);
        assertEquals(FUEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the photo as an ImageEntity under "KEY_IMAGE", carrying the opened
        // file's path.
        assertEquals(opened.getPath(), ((ImageEntity) edit.getParcelableExtra("KEY_IMAGE")).getPath());
        assertEquals(Intent.ACTION_VIEW, inner(menu(preview, R.string.open_with)).getAction());
        // The rotate menu row opens a second popup; pick then taps "rotate 180" in it, turning 90
        // degrees into 90 + 180 = 270.
        menu(preview, R.string.main_rotate);
        pick(preview, R.string.rotate_180);
        assertEquals(270, new ExifInterface(opened.getPath()).getRotationDegrees());

        // Deleting removes the file and its page, leaving 2 pages; the preview stays open because
        // photos remain.
        press(preview, R.id.imagePager_delete);
        assertFalse(opened.exists());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertFalse(preview.isFinishing());
        // the gallery lists only the photos that are still there
        MainActivity gallery = AppFlow.open(MainActivity.class);
        RecyclerView grid = (RecyclerView) content(gallery).getChildAt(0);
        // Waiting for any items first lets loading finish before the exact count is checked.
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void trashOpensFromTheGalleryAndRestoresOrDeletesForGood() throws Exception {
        // opened without a list, the trash screen has nothing to show and closes
        assertTrue(AppFlow.open(PhotoPreviewTrashActivity.class).isFinishing());
        AppFlow.closeAll();
        MainActivity gallery = AppFlow.open(MainActivity.class);
        // The third child of the gallery's layout root is the trash entry, hidden while the trash
        // is empty.
        View trashEntry = content(gallery).getChildAt(2);
        AppFlow.settle(6);
        assertFalse(trashEntry.isShown());
        // Both photos go through the app's delete, which takes them from their folder into the
        // trash.
        com.prisario.gallery.util.ImageOperationUtil.delete(gallery, Arrays.asList(
                MediaEntityFactory.create(older.getPath(), 1, 0, 0, 0L), MediaEntityFactory.create(newer.getPath(), 1, 0, 0, 0L)), null);
        assertFalse(older.exists() || newer.exists());
        // The trash entry appears only once the trash has items.
        AppFlow.waitFor(trashEntry::isShown);
        trashEntry.performClick();
        PhotoPreviewTrashActivity trash = (PhotoPreviewTrashActivity) AppFlow.follow(gallery);
        assertTrue(trash.findViewById(R.id.preview_top_layout).isShown());
        ViewPager2 pager = trash.findViewById(R.id.preview_view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The detail button in the trash preview starts DetailPreviewActivity.
        Intent detail = press(trash, R.id.imagePager_detail);
        assertEquals(DetailPreviewActivity.class.getName(), detail.getComponent().getClassName());
        // the last deleted comes first
        menu(trash, R.string.main_restore);
        assertTrue(newer.exists());
        assertEquals(1, pager.getAdapter().getItemCount());
        // After one restore, only the older photo is left; deleting it for good empties the .trash
        // folder, finishes the trash screen and hides the gallery's trash entry again.
        menu(trash, R.string.permanently_delete);
        assertFalse(older.exists());
        assertEquals(0, new File(gallery.getExternalFilesDir(null), ".trash").listFiles().length);
        assertTrue(trash.isFinishing());
        AppFlow.settle(3);
        assertFalse(trashEntry.isShown());
    }

    @Test
    public void videoEditedFromTheGallerySavesAsItsOwnType() throws Exception {
        // The 16-byte clip from VideoSelectTest is newer than both photos, so it takes grid
        // position 0 of 3.
        File clip = com.prisario.camera.activity.VideoSelectTest.addVideo("VID_1.mp4", 1_800_000_000L, false);
        // The clip's bytes are kept to check that the saved copy is byte-for-byte the same.
        byte[] bytes = java.nio.file.Files.readAllBytes(clip.toPath());
        MainActivity gallery = AppFlow.open(MainActivity.class);
        RecyclerView grid = (RecyclerView) content(gallery).getChildAt(0);
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppFlow.settle(1);
        // The grid click started the preview; follow opens it from the captured intent.
        Activity preview = AppFlow.follow(gallery);
        ((ViewGroup) content(preview).getChildAt(1)).getChildAt(0).performClick(); // Edit
        Activity edit = AppFlow.follow(preview);
        assertTrue(edit instanceof com.prisario.camera.activity.FUVideoEditActivity);
        ViewGroup root = content(edit);
        // The last child of the editor's root is clicked; the test then expects the editor to
        // finish and one file to be saved.
        root.getChildAt(root.getChildCount() - 1).performClick();
        AppFlow.waitFor(edit::isFinishing);
        File[] saved = new File(storage.StorageHelper.getSavePath()).listFiles();
        assertEquals(1, saved.length);
        // The saved file keeps the video type: a VID_ name with the .mp4 extension and unchanged
        // contents.
        assertTrue(saved[0].getName().matches("VID_.*\\.mp4"));
        assertTrue(Arrays.equals(bytes, java.nio.file.Files.readAllBytes(saved[0].toPath())));
        // The saved copy must also be registered in the media store under its absolute path with
        // the video/mp4 mime type.
        try (android.database.Cursor row = AppFlow.app().getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[]{saved[0].getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("video/mp4", row.getString(row.getColumnIndexOrThrow("mime_type")));
        }
    }
}
