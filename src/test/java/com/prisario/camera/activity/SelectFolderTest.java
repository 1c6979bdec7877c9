/*
 * Checks the folder picker reached from the settings screen. It lists the storage root's
 * subfolders without hidden ones, browses into a folder and back, and after a confirm dialog
 * finishes with its choice. The picker's result is handed to settings by hand through
 * receiveResult, and settings must then show the new path. A photo taken with manual save off must
 * then land in the chosen folder.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.camera.view.setting.SettingTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
public class SelectFolderTest {

    @Before
    public void setUp() {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Manual save is off, so the photo taken at the end is written without a save button being
        // pressed.
        AppSettings.getInstance().setManualSave(false);
        AppSettings.getInstance().putBoolean("continuous_shooting", false);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * Reads the list's current entries as folder names; the adapter's items are File objects.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Clicks the entry with the given name through performItemClick, using its position as both
     * position and id, on a view freshly bound by the adapter.
     */
    private static void open(ListView list, String name) {
        int position = names(list).indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void pickedFolderIsWhereTheNextPhotoLands() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File trips = new File(root, "Pictures/Trips");
        // Makes Pictures/Trips, DCIM and a hidden .thumbnails folder under external storage; every
        // mkdirs returning true also shows none of them existed before.
        assertTrue(trips.mkdirs() && new File(root, "DCIM").mkdirs() && new File(root, ".thumbnails").mkdirs());

        Activity settings = AppFlow.open(FUSettingsActivity.class);
        SettingsScreenTest.waitForRows(settings);
        settings.findViewById(R.id.save_path_item).performClick();
        // Peeking leaves the started request in place for next() and keeps its intent, so the
        // result can be delivered to settings later.
        ShadowActivity.IntentForResult request = shadowOf(settings).peekNextStartedActivityForResult();
        Activity select = SettingsScreenTest.next(settings);
        assertTrue(select instanceof SelectFolderActivity);
        ListView list = select.findViewById(R.id.folder_select_list);
        assertTrue(names(list).containsAll(List.of("DCIM", "Pictures")));
        assertTrue(!names(list).contains(".thumbnails"));

        open(list, "Pictures");
        assertEquals(List.of("Trips"), names(list));
        open(list, "Trips");
        // Trips has no subfolders, so the list is empty. Back goes up one level and lists
        // Pictures' contents again.
        assertEquals(0, list.getAdapter().getCount());
        select.onBackPressed();
        assertEquals(List.of("Trips"), names(list));

        ListAdapter adapter = list.getAdapter();
        // Clicking the row's box on a freshly bound view opens the confirm dialog, whose positive
        // button accepts the folder.
        adapter.getView(0, null, list).findViewById(R.id.folder_select_item_box).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.settle(1);
        assertTrue(select.isFinishing());
        // The picker's result code and intent are fed back to settings by hand, against the
        // request peeked earlier.
        shadowOf(settings).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(((SettingTextView) settings.findViewById(R.id.save_path_item)).getText().toString().contains(trips.getAbsolutePath()));

        Activity camera = AppFlow.open(ActivityFuCamera.class);
        AppFlow.settle(5);
        camera.findViewById(R.id.fu_base_take_pic).performClick();
        // The wait ends at the first media store insert, meaning the photo is written; the chosen
        // folder must then hold exactly that one jpg.
        AppFlow.waitFor(() -> shadowOf(AppFlow.app().getContentResolver()).getInsertStatements().size() == 1);
        assertEquals(1, trips.list().length);
        assertTrue(trips.list()[0].endsWith(".jpg"));
    }
}
