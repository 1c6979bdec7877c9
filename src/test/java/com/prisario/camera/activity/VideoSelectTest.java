/*
 * Robolectric tests of the video picker screen. addVideo writes a small file into the public
 * Movies folder, gives it a 4-second duration in the shadow media player and inserts a media store
 * row for it. Each test then opens VideoSelectActivity, waits for its list, and either clicks
 * through the editor into the player or checks which formats the pick accepts. Every test starts
 * from AppFlow.ready and a freshly installed MediaStoreFake, and tearDown destroys the screens it
 * opened.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.gallery.activity.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import app.player.PlaybackController;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.MediaStoreFake;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoSelectTest {
    /** Adds a video to the device's media store, taken at the given time (s); its file is then deleted when gone. */
    public static File addVideo(String name, long time, boolean gone) throws Exception {
        // The Movies folder may not exist yet in the test storage, so its parent is created before
        // the file is written.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixteen zero bytes are not a playable video, so no frame can be read from the file;
            // the thumbnail check in pickedVideoPlaysWithItsControls relies on that.
            out.write(new byte[16]);
        }
        // The time is given in seconds and stored in milliseconds: 1_700_000_000 becomes
        // 1_700_000_000_000, so a larger argument makes a newer file.
        file.setLastModified(time * 1000);
        // The shadow player reports 4000 ms for this path (with no preparation delay), which the
        // player screen later shows as "00:04".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        AppFlow.app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Deleting after the insert leaves a media store row whose file is gone; the picker must
        // skip it, which is why three added videos give a list of two.
        if (gone) {
            file.delete();
        }
        return file;
    }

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
     * Waits until the adapter holds exactly count items, then measures and lays the list out at
     * 480x800 so its view holders exist for findViewHolderForAdapterPosition.
     */
    private static RecyclerView list(Activity select, int count) {
        RecyclerView list = select.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void pickedVideoPlaysWithItsControls() throws Exception {
        addVideo("a.mp4", 1_600_000_000L, false);
        File b = addVideo("b.mp4", 1_700_000_000L, false);
        addVideo("deleted.mp4", 1_800_000_000L, true);
        // A photo in the store must not show up among the videos; the expected count of 2 covers
        // only a.mp4 and b.mp4.
        MediaStoreFake.addPhoto("IMG_1.jpg", Color.RED, 1_650_000_000L);
        Activity select = AppFlow.open(VideoSelectActivity.class);
        RecyclerView list = list(select, 2);
        // a video whose frame can't be read still shows a picture
        AppFlow.settle(2);
        assertTrue(((android.widget.ImageView) list.findViewHolderForAdapterPosition(0).itemView).getDrawable() != null);
        // Position 0 holds b.mp4, the newest video, as the path check on the player below
        // confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity edit = SettingsScreenTest.next(select);
        assertTrue(edit instanceof FUVideoEditActivity);
        edit.findViewById(R.id.camera_video_play).performClick();
        Activity play = SettingsScreenTest.next(edit);
        assertTrue(play instanceof VideoPlayActivity);
        AppFlow.settle(2);
        PlaybackController player = PlaybackController.getInstance();
        assertEquals(b.getAbsolutePath(), player.getCurrentItem().getPath());
        assertTrue(player.isPlaying());
        // The 4000 ms duration from addVideo is rendered as minutes and seconds.
        assertEquals("00:04", ((TextView) play.findViewById(R.id.video_duration)).getText().toString());

        // Tapping the play button while the video plays pauses it and switches the label back to
        // the play text.
        play.findViewById(R.id.video_play).performClick();
        assertTrue(player.isPaused());
        assertEquals(play.getString(R.string.video_play), ((TextView) play.findViewById(R.id.video_play)).getText().toString());
        SeekBar seek = play.findViewById(R.id.video_seek);
        // The listener is called directly with fromUser true; progress 2500 is taken as
        // milliseconds and becomes the player position.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 2500, true);
        AppFlow.settle(1);
        assertEquals(2500, player.getPosition());

        // A single tap on the speed button sets 1.5x, both in its label and in the player.
        play.findViewById(R.id.video_speed).performClick();
        assertEquals("1.5x", ((TextView) play.findViewById(R.id.video_speed)).getText().toString());
        assertEquals(1.5F, player.getSpeed(), 0.001F);

        AudioManager audio = (AudioManager) play.getSystemService(Context.AUDIO_SERVICE);
        // Volume 6 is set first so the second mute tap can be seen restoring that exact level
        // rather than a default.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        play.findViewById(R.id.video_mute).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        play.findViewById(R.id.video_mute).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        SeekBar volume = play.findViewById(R.id.video_volume);
        // The volume bar's progress is used as the stream volume without scaling: 3 gives 3.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stickerBackgroundPickRefusesAFormatTheEditorCannotOpenButTakesTheAppsRecordings() throws Exception {
        // clip.flv is older, so it lands at position 1; its format is refused, while the .avi file
        // is accepted only because its name follows the camera's recording pattern.
        addVideo("clip.flv", 1_600_000_000L, false);
        // named as the camera names its recordings
        File ok = addVideo("VID_20260101_120000_000.avi", 1_700_000_000L, false);
        Activity select = AppFlow.open(VideoSelectActivity.class,
                new Intent(AppFlow.app(), VideoSelectActivity.class).putExtra("type", VideoSelectActivity.TYPE_ALL));
        RecyclerView list = list(select, 2);
        // Picking the refused format shows the format tip toast and leaves the picker open.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(select.getString(R.string.video_edit_format_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(!select.isFinishing());
        // Picking the accepted recording finishes the picker and returns its absolute path under
        // "select_path".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals(ok.getAbsolutePath(), shadowOf(select).getResultIntent().getStringExtra("select_path"));
    }
}
