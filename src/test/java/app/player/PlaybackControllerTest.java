/*
 * Drives the shared PlaybackController singleton through Robolectric's MediaPlayer shadow and
 * checks play, pause, seek, completion, moving on to the next item, and a missing file. Each
 * clip's length is registered with the shadow before it plays. The test object subscribes itself
 * to the event bus before each test, so completion events collect in a list. After each test it
 * unsubscribes, stops playback and resets the loop type to 0, because the controller and the
 * preferences outlive a single test.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prisario.gallery.entity.ImageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.EventBus;
import event.Subscribe;
import photo.cameraselfie.sweet.camera.AppFlow;
import playerevent.PlayCompleteEvent;
import videoplayer.PlayerCore;

/** The player's play, pause, seek and completion on MediaPlayer (Robolectric's, given durations). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {
    private final PlaybackController player = PlaybackController.getInstance();
    private final List<Object> completions = new ArrayList<>();

    /**
     * Builds a type-3 entity under /sdcard/Movies. A positive duration registers media info for
     * its path with the shadow player, while 0 registers nothing; the missing-file test depends on
     * that.
     */
    private static ImageEntity video(String name, int durationMs) {
        ImageEntity e = new ImageEntity();
        e.setPath("/sdcard/Movies/" + name);
        e.setType(3);
        if (durationMs > 0) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(e.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        return e;
    }

    @Subscribe
    public void onComplete(PlayCompleteEvent event) {
        completions.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        player.stopPlayback();
        PlayerPreferences.getInstance().setLoopType(0);
    }

    @Test
    public void playPauseSeekAndCompletionRewinds() {
        ImageEntity a = video("a.mp4", 3000);
        // Plays a two-item list starting at a; every test here passes 1 as the third argument.
        player.playList(Arrays.asList(a, video("b.mp4", 2000)), a, 1);
        AppFlow.settle(1);
        assertTrue(player.isPlaying());
        assertEquals(3000, player.getDuration());

        player.togglePlay();
        assertTrue(player.isPaused());
        player.seekTo(1500);
        AppFlow.settle(1);
        assertEquals(1500, player.getPosition());
        player.togglePlay();
        assertTrue(player.isPlaying());
        assertSame(a, player.getCurrentItem());

        // Twenty settle steps outlast the 1500 ms left of the 3000 ms clip. With loop type 0
        // (reset in tearDown), the end posts exactly one completion, keeps a as the current item,
        // and leaves the player prepared at position 0 rather than playing.
        AppFlow.settle(20);
        assertEquals(1, completions.size());
        assertFalse(player.isPlaying());
        assertEquals(PlayerCore.STATE_PREPARED, player.getPlayerState());
        assertEquals(0, player.getPosition());
        assertSame(a, player.getCurrentItem());
    }

    @Test
    public void loopTypeTwoGoesOnToTheNextAndWraps() {
        PlayerPreferences.getInstance().setLoopType(2);
        ImageEntity a = video("a.mp4", 500);
        ImageEntity b = video("b.mp4", 500);
        // Starts on the last item, b, with 500 ms clips; loop type 2 goes past the end and wraps
        // back to a, posting no completion event on the way.
        player.playList(Arrays.asList(a, b), b, 1);
        AppFlow.settle(8);
        assertSame(a, player.getCurrentItem());
        assertTrue(player.isPlaying());
        assertEquals(0, completions.size());
    }

    @Test
    public void aMissingFileIsToldAndStopped() {
        ImageEntity gone = video("gone.mp4", 0);
        player.playList(Arrays.asList(gone), gone, 1);
        AppFlow.settle(1);
        // The message names only the file, gone.mp4, not its full path.
        assertEquals("Cannot play the file gone.mp4", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
        assertEquals(PlayerCore.STATE_STOPPED, player.getPlayerState());
    }
}
