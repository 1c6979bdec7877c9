/*
 * A single shared controller that owns one PlayerCore, a playlist of ImageEntity and the index of
 * the current item. Callers load a list with playList, then move through it with playNext,
 * playPrevious and togglePlay; each explicit change of item posts a PlayItemEvent. As the
 * PlayerListener of the core, it turns player callbacks into EventBus events. On completion it
 * uses the loop type from PlayerPreferences and the play mode to replay, stop or advance, and on
 * error it decides whether to stop. getCurrentItem quietly resets an out-of-range index to 0, and
 * every method that prepares an item relies on this.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.module.video.play.floating.FloatingPlayerWindow;
import com.lb.library.AppHolder;
import com.lb.library.FileUtil;
import com.lb.library.MainHandler;
import com.lb.library.ToastUtil;

import event.EventBus;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

import playerevent.BufferEvent;
import playerevent.PlayCompleteEvent;
import playerevent.PlayItemEvent;
import playerevent.PlayModeEvent;
import playerevent.PlayerEvent;
import playerevent.PlayingEvent;
import playerevent.SpeedEvent;
import playerevent.VisibilityEvent;

import videoplayer.PlayMode;
import videoplayer.PlayModes;
import videoplayer.PlayerCore;
import videoplayer.PlayerError;
import videoplayer.PlayerListener;

public class PlaybackController implements PlayerListener {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static PlaybackController instance;
    private final PlayerCore playerCore;
    private final Context context;
    private final ArrayList<ImageEntity> playlist;
    /**
     * Can be -1 right after playList when the target is not in the list; the next getCurrentItem
     * call resets it to 0.
     */
    private int currentIndex;
    private FloatingPlayerWindow floatingWindow;

    /**
     * pause removes any queued post of this runnable from MainHandler, so a pending playCurrent
     * cannot restart playback after a pause.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            playCurrent();
        }
    };

    private PlaybackController() {
        playlist = new ArrayList<>();
        playerCore = new PlayerCore();
        // Routes the core's errors, completion and state changes back into this controller.
        playerCore.setListener(this);
        // The application context, used for toasts and string lookups.
        context = AppHolder.getInstance().getContext();
    }

    public static PlaybackController getInstance() {
        if (instance == null) {
            synchronized (PlaybackController.class) {
                if (instance == null) {
                    instance = new PlaybackController();
                }
            }
        }
        return instance;
    }

    public void setPlayMode(PlayMode mode) {
        playerCore.setPlayMode(mode);
        EventBus.getInstance().post(PlayModeEvent.of(mode));
    }

    public void setSpeed(float speed) {
        playerCore.setSpeed(speed);
        EventBus.getInstance().post(SpeedEvent.of(speed));
    }

    public void showFloatingWindow() {
        if (floatingWindow == null) {
            floatingWindow = new FloatingPlayerWindow();
        }
        floatingWindow.show();
    }

    /**
     * Releases the core with a completion callback that does nothing.
     */
    public void stopPlayback() {
        playerCore.release(false, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void playList(final List<ImageEntity> items, final ImageEntity target, final int mode) {
        // The items are copied into the controller's own list, so later changes to the caller's
        // list do not affect playback. indexOf uses equals and gives -1 when the target is absent.
        playlist.clear();
        playlist.addAll(items);
        currentIndex = items.indexOf(target);
        if (isMainThread()) {
            // A play mode with id 4 is swapped for PlayModes.fallback() whenever the new list is
            // not empty.
            if (!items.isEmpty() && getPlayMode().getId() == 4) {
                setPlayMode(PlayModes.fallback());
            }
            playerCore.prepare(getCurrentItem(), mode);
            postPlayItemChanged();
            return;
        }
        // the player must be driven from the main thread
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Re-runs on the main thread with the same arguments, which clears and refills the
                // playlist a second time.
                playList(items, target, mode);
            }
        });
    }

    @Override
    public void postPlayerEvent(PlayerEvent event) {
        EventBus.getInstance().post(event);
    }

    @Override
    public void postVisibilityChanged(boolean visible) {
        EventBus.getInstance().post(VisibilityEvent.of(visible));
    }

    @Override
    public void onPlayError(PlayerError error) {
        // Never null: with an empty playlist this is a placeholder entry whose path is empty.
        ImageEntity current = getCurrentItem();
        ToastUtil.show(context, context.getString(R.string.invalid_file, FileUtil.getFileName(current.getPath(), true)));

        // Only MEDIA_ERROR_UNKNOWN reaches the extra checks below. Any other code stops at once.
        if (error.getWhat() != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            playerCore.stop();
            return;
        }

        // For these two extras the toast is shown but the player is not stopped.
        if (error.getExtra() == -19 || error.getExtra() == -38) {
            return;
        }

        // MIN_VALUE also sets fatalError, which hasFatalError returns.
        if (error.getExtra() == Integer.MIN_VALUE) {
            // Sets the core's flag directly; hasFatalError reads it back.
            playerCore.fatalError = true;
        }
        playerCore.stop();
    }

    @Override
    public void postBufferEvent(BufferEvent event) {
        EventBus.getInstance().post(event);
    }

    @Override
    public void onPlayComplete() {
        // Loop type 0 reloads the current item with mode 0, rewinds it and posts
        // PlayCompleteEvent. Otherwise a play mode with id 0 leaves the player as it is. Loop type
        // 2 advances with wrap-around, and any other type reloads the same item with mode 1.
        // Example: 3 items, index 2, loop type 2 gives index 0.
        int loopType = PlayerPreferences.getInstance().getLoopType();
        if (loopType == 0) {
            playerCore.prepare(getCurrentItem(), 0);
            playerCore.seekTo(0);
            EventBus.getInstance().post(new PlayCompleteEvent());
            return;
        }

        if (getPlayMode().getId() == 0) {
            return;
        }

        if (loopType == 2) {
            currentIndex++;
            if (currentIndex >= playlist.size()) {
                currentIndex = 0;
            }
        }

        playerCore.prepare(getCurrentItem(), 1);
    }

    @Override
    public void postPlayingChanged(boolean playing) {
        EventBus.getInstance().post(PlayingEvent.of(playing));
    }

    public void hideFloatingWindow() {
        if (floatingWindow != null) {
            floatingWindow.hide();
        }
    }

    public int getPlayerState() {
        return playerCore.getState();
    }

    public ImageEntity getCurrentItem() {
        if (playlist == null || playlist.size() == 0) {
            ImageEntity empty = new ImageEntity();
            empty.setPath("");
            return empty;
        }
        // Writes the clamped index back, so an index of -1 left by playList becomes 0 here.
        if (currentIndex < 0 || currentIndex >= playlist.size()) {
            currentIndex = 0;
        }
        return playlist.get(currentIndex);
    }

    public PlayMode getPlayMode() {
        PlayMode mode = playerCore.getPlayMode();
        if (mode == null) {
            return PlayModes.getDefault();
        }
        return mode;
    }

    public boolean hasFatalError() {
        return playerCore.fatalError;
    }

    public int getPlaylistSize() {
        return playlist.size();
    }

    public float getSpeed() {
        float speed = playerCore.getSpeed();
        // A negative speed from the core is reported as normal speed, 1.0.
        return speed < 0.0F ? 1.0F : speed;
    }

    public int getPosition() {
        return playerCore.getCurrentPosition();
    }

    public int getDuration() {
        return playerCore.getDuration();
    }

    public int getVideoWidth() {
        return playerCore.getVideoWidth();
    }

    public int getVideoHeight() {
        return playerCore.getVideoHeight();
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public boolean isPlaying() {
        return playerCore.isPlaying();
    }

    public boolean isPaused() {
        return playerCore.isPaused();
    }

    public void playNext() {
        // Wraps to the start: with 3 items, index 2 becomes 0. With an empty list the index also
        // becomes 0, and the placeholder entry is prepared.
        currentIndex++;
        if (currentIndex >= playlist.size()) {
            currentIndex = 0;
        }
        playerCore.prepare(getCurrentItem(), 1);
        postPlayItemChanged();
    }

    public void postPlayItemChanged() {
        EventBus.getInstance().post(new PlayItemEvent());
    }

    public void pause() {
        MainHandler.getInstance().removeCallbacks(playRunnable);
        playerCore.pause();
    }

    public void playCurrent() {
        ImageEntity item = getCurrentItem();
        if (TextUtils.isEmpty(item.getPath())) {
            ToastUtil.show(context, context.getString(R.string.invalid_file, ""));
            return;
        }

        // resume when the same item is already loaded
        if (!(playerCore.isPrepared() && item.equals(playerCore.getDataSource()))) {
            playerCore.prepare(item, 1);
            return;
        }

        playerCore.start();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
            return;
        }
        playCurrent();
    }

    public void playPrevious() {
        currentIndex--;
        // Wraps to the end: index 0 becomes size - 1. With an empty list this gives -1, which
        // getCurrentItem then resets to 0.
        if (currentIndex < 0) {
            currentIndex = playlist.size() - 1;
        }
        playerCore.prepare(getCurrentItem(), 1);
        postPlayItemChanged();
    }

    public void seekTo(int position) {
        playerCore.seekTo(position);
    }

    /** The surface the video is drawn on (the player screen's or the floating window's). */
    public void setSurface(Surface surface) {
        playerCore.setSurface(surface);
    }
}
