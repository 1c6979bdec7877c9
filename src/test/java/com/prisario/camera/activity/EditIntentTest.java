/*
 * Sends share, edit and view intents to EditIntentActivity. It checks that a readable photo is
 * forwarded to FUEditActivity and that an unreadable one is reported with a toast, then tests
 * IntentFileParser directly. setUp readies the app flow and installs the fake media store before
 * each test. tearDown closes every opened screen so the next test starts from nothing open.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.prisario.gallery.entity.ImageEntity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import intentfile.IntentFileParser;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.MediaStoreFake;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIntentTest {

    @Before
    public void setUp() {
        AppFlow.ready();
        MediaStoreFake.install();
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * Opens the activity with the intent pointed at it and waits until the activity finishes
     * itself; every case here is expected to finish, whether it forwards or fails.
     */
    private static EditIntentActivity send(Intent intent) {
        EditIntentActivity activity = AppFlow.open(EditIntentActivity.class, intent.setClass(AppFlow.app(), EditIntentActivity.class));
        AppFlow.waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void photoSentEditedOrViewedOpensTheEditor() throws Exception {
        File photo = MediaStoreFake.addPhoto("IMG_1.jpg", Color.RED, 1_600_000_000L);
        Uri uri = Uri.fromFile(photo);
        // The three ways another app hands over a photo: SEND with a stream extra, and EDIT and
        // VIEW with data and type, the last with a wildcard type.
        Intent[] intents = {new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri),
                new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/jpeg"),
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")};
        Intent edit = null;
        for (Intent intent : intents) {
            edit = shadowOf(send(intent)).getNextStartedActivity();
            assertEquals(FUEditActivity.class.getName(), edit.getComponent().getClassName());
            // The editor receives the photo as a parcelable ImageEntity under KEY_IMAGE, carrying
            // the file's own path.
            assertEquals(photo.getPath(), ((ImageEntity) edit.getParcelableExtra("KEY_IMAGE")).getPath());
        }
        // The last forwarded intent is enough for the editor to open and stay open.
        assertFalse(AppFlow.open(FUEditActivity.class, edit).isFinishing());

        EditIntentActivity unreadable = send(new Intent(Intent.ACTION_EDIT)
                .setDataAndType(Uri.fromFile(new File(photo.getParent(), "missing.jpg")), "image/jpeg"));
        // For a file that does not exist, nothing is started and the open_failed string is shown.
        assertNull(shadowOf(unreadable).getNextStartedActivity());
        assertEquals(unreadable.getString(R.string.open_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parserFindsTheFileOrCopiesWhatHasNoPath() throws Exception {
        File dir = new File(AppFlow.app().getCacheDir(), "in");
        // Copy is set to false here, yet the content Uri below is still written into this
        // directory.
        IntentFileParser.Options options = new IntentFileParser.Options().setDirectory(dir.getPath()).setCopy(false);
        File photo = new File(AppFlow.app().getFilesDir(), "a.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        // a readable file: its own path; a wildcard type becomes the file's type
        IntentFileParser.Result file = IntentFileParser.parse(AppFlow.app(),
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photo), "image/*"), options);
        assertEquals(photo.getPath(), file.getPath());
        assertEquals("image/png", file.getMimeType());

        // another app's content with no file behind it: copied into the directory under its name
        Uri content = Uri.parse("content://other.app.files/shared/b.jpg");
        shadowOf(AppFlow.app().getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{4, 5}));
        IntentFileParser.Result copied = IntentFileParser.parse(AppFlow.app(),
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, content), options);
        // The copy is named after the Uri's last path segment, b.jpg, and holds the two registered
        // bytes.
        assertEquals(new File(dir, "b.jpg").getPath(), copied.getPath());
        assertEquals("image/jpeg", copied.getMimeType());
        assertEquals(2, new File(copied.getPath()).length());

        // nothing to read: no success, and a type that is never null
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_SEND),
                new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(dir, "gone.jpg")))}) {
            // Uses default options: a SEND with no stream and a VIEW of a file that does not exist
            // both fail.
            IntentFileParser.Result none = IntentFileParser.parse(AppFlow.app(), intent, new IntentFileParser.Options());
            assertFalse(none.isSuccess());
            assertEquals("", none.getMimeType());
        }
        assertTrue(file.isSuccess() && copied.isSuccess());
    }
}
