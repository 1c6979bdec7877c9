package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.player.PlaybackController;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {
    /** The device's media store, holding the files the test puts there. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Adds a video to the device: a file (unless gone) and its media store row. */
    static File addVideo(String name, boolean gone) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        if (!gone) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[16]);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        long id = MediaStoreProvider.ROWS.size() + 1;
        MediaStoreProvider.ROWS.add(new Object[]{id, file.getAbsolutePath(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                name, "video/mp4", 1000 + id, 0, 16, 320, 240, 7});
        return file;
    }

    @Before
    public void setUp() {
        AppFlow.ready();
        MediaStoreProvider.ROWS.clear();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    private static RecyclerView list(Activity select, int count) {
        RecyclerView list = select.findViewById(R.id.recycler_view);
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() != count; i++) {
            AppFlow.settle(1);
        }
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void pickedVideoPlaysWithItsControls() throws Exception {
        addVideo("a.mp4", false);
        File b = addVideo("b.mp4", false);
        addVideo("deleted.mp4", true);
        Activity select = AppFlow.open(VideoSelectActivity.class);
        RecyclerView list = list(select, 2);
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
        assertEquals("00:04", ((TextView) play.findViewById(R.id.video_duration)).getText().toString());

        play.findViewById(R.id.video_play).performClick();
        assertTrue(player.isPaused());
        assertEquals(play.getString(R.string.video_play), ((TextView) play.findViewById(R.id.video_play)).getText().toString());
        SeekBar seek = play.findViewById(R.id.video_seek);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 2500, true);
        AppFlow.settle(1);
        assertEquals(2500, player.getPosition());

        play.findViewById(R.id.video_speed).performClick();
        assertEquals("1.5x", ((TextView) play.findViewById(R.id.video_speed)).getText().toString());
        assertEquals(1.5F, player.getSpeed(), 0.001F);

        AudioManager audio = (AudioManager) play.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        play.findViewById(R.id.video_mute).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        play.findViewById(R.id.video_mute).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        SeekBar volume = play.findViewById(R.id.video_volume);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stickerBackgroundPickRefusesAFormatTheEditorCannotOpen() throws Exception {
        addVideo("clip.avi", false);
        File ok = addVideo("clip.mp4", false);
        Activity select = AppFlow.open(VideoSelectActivity.class,
                new Intent(AppFlow.app(), VideoSelectActivity.class).putExtra("type", VideoSelectActivity.TYPE_ALL));
        RecyclerView list = list(select, 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(select.getString(R.string.video_edit_format_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(!select.isFinishing());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals(ok.getAbsolutePath(), shadowOf(select).getResultIntent().getStringExtra("select_path"));
    }
}
