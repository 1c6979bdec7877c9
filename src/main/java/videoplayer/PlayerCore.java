/*
 * Wraps one lazily created MediaPlayer and keeps its own state code that follows the MediaPlayer
 * lifecycle. Every state change goes through setState, which posts a PlayerEvent with the state
 * and the last known video size. prepare creates or resets the player and starts asynchronous
 * preparation. onPrepared then applies the stored speed and any seek queued while preparing, and
 * starts playback when the start mode is 1. A pause during preparation clears that start mode.
 * Moves into and out of playing are reported separately through postPlayingChanged.
 */
package videoplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import com.prisario.gallery.entity.ImageEntity;

import playerevent.BufferEvent;
import playerevent.PlayerEvent;

/**
 * Plays one media item on android.media.MediaPlayer and reports to a PlayerListener.
 */
public class PlayerCore implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * isPrepared counts PREPARED, PLAYING, PAUSED and COMPLETED as states with a usable player;
     * STOPPED needs a new prepare.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETED = 6;

    /** Set by the controller when the item can never be played. */
    public boolean fatalError;
    private MediaPlayer player;
    private PlayerListener listener;
    private PlayMode playMode;
    /**
     * Stays -1 until setSpeed stores a value; applySpeed ignores any value not above 0.
     */
    private float speed = -1.0F;
    private ImageEntity dataSource;
    private Surface surface;
    private int state = STATE_IDLE;
    /**
     * 1 or 0 as passed to prepare; pause during preparation forces it to 0.
     */
    private int startMode;
    /**
     * -1 means no queued seek; seekTo during preparation stores its target here for onPrepared.
     */
    private int pendingSeek = -1;
    /**
     * Both size fields are 0 until onPrepared or onVideoSizeChanged reports a size, and each
     * prepare resets them to 0.
     */
    private int videoWidth;
    private int videoHeight;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /** A speed below 0 means not set. */
    public void setSpeed(float speed) {
        this.speed = speed;
        // Takes effect at once only when prepared; otherwise onPrepared applies the stored value
        // later.
        applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    /** The surface video frames are drawn on; null detaches it. */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            // When no player exists yet, prepare attaches the stored surface after setting the
            // data source.
            player.setSurface(surface);
        }
        if (listener != null) {
            // Visible exactly when a surface is attached; null reports false.
            listener.postVisibilityChanged(surface != null);
        }
    }

    /** mode 1 starts playing once prepared; mode 0 stays paused at the start. */
    public void prepare(ImageEntity item, int mode) {
        dataSource = item;
        startMode = mode;
        // Per-item values are cleared so nothing carries over from the previous item, such as a
        // seek queued for it.
        fatalError = false;
        pendingSeek = -1;
        videoWidth = 0;
        videoHeight = 0;
        // The first call creates the player and registers this object for every callback. Later
        // calls reset the existing player to idle so that setDataSource is allowed again.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
        } else {
            player.reset();
        }
        // Read before the state changes below, so a switch away from a playing item still reports
        // playing false.
        boolean wasPlaying = state == STATE_PLAYING;
        try {
            player.setDataSource(item.getPath());
            if (surface != null) {
                player.setSurface(surface);
            }
            // Returns at once; the result arrives later through onPrepared or onError.
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
            if (listener != null) {
                listener.onPlayError(new PlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, Integer.MIN_VALUE));
            }
        }
        if (wasPlaying && listener != null) {
            listener.postPlayingChanged(false);
        }
    }

    public void start() {
        // Only a prepared, not yet playing player starts, so a second call does not post playing
        // true again. Before preparation ends, playback begins through startMode instead.
        if (isPrepared() && state != STATE_PLAYING) {
            player.start();
            setState(STATE_PLAYING);
            if (listener != null) {
                listener.postPlayingChanged(true);
            }
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
            if (listener != null) {
                listener.postPlayingChanged(false);
            }
        } else if (state == STATE_PREPARING) {
            // There is nothing to pause while preparing; clearing startMode keeps onPrepared from
            // starting playback. In other states pause does nothing.
            startMode = 0;
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        boolean wasPlaying = state == STATE_PLAYING;
        // stop is used only on a prepared player. A player that is preparing, failed or already
        // stopped is reset instead. In both cases start needs a new prepare afterwards.
        if (isPrepared()) {
            player.stop();
        } else {
            player.reset();
        }
        setState(STATE_STOPPED);
        if (wasPlaying && listener != null) {
            listener.postPlayingChanged(false);
        }
    }

    public void seekTo(int ms) {
        if (isPrepared()) {
            // A seek on a prepared player goes straight through, one made while preparing is
            // queued, and in any other state it is dropped.
            player.seekTo(ms);
        } else if (state == STATE_PREPARING) {
            pendingSeek = ms;
        }
    }

    public void release(boolean notify, Runnable done) {
        boolean wasPlaying = state == STATE_PLAYING;
        if (player != null) {
            player.release();
            // Nulling the field makes the next prepare build and wire up a new MediaPlayer.
            player = null;
        }
        // Set directly rather than through setState, so release posts no PlayerEvent.
        state = STATE_IDLE;
        if (notify && wasPlaying && listener != null) {
            listener.postPlayingChanged(false);
        }
        if (done != null) {
            // Runs synchronously on the calling thread, after the player has been released.
            done.run();
        }
    }

    public boolean isPrepared() {
        // The null check keeps prepared-only calls away from a released player.
        return player != null && (state == STATE_PREPARED || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_COMPLETED);
    }

    public Object getDataSource() {
        return dataSource;
    }

    public int getState() {
        return state;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /** Playback position in ms, 0 before prepare. */
    public int getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    /** Length of the item in ms, 0 before prepare. */
    public int getDuration() {
        return isPrepared() ? player.getDuration() : 0;
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            // Each event carries the latest video size, which is 0x0 until preparation reports
            // one.
            listener.postPlayerEvent(new PlayerEvent(state, videoWidth, videoHeight));
        }
    }

    private void applySpeed() {
        if (speed > 0 && isPrepared()) {
            // Setting the speed can fail for an item; the exception is swallowed, and the value
            // stays stored but unapplied.
            try {
                PlaybackParams params = player.getPlaybackParams().setSpeed(speed);
                boolean playing = state == STATE_PLAYING;
                player.setPlaybackParams(params);
                // setPlaybackParams starts a paused player; keep it paused.
                if (!playing && player.isPlaying()) {
                    player.pause();
                }
            } catch (Exception ignored) {
                // speed not supported for this item
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Read before setState so that the PREPARED event already carries the size.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        setState(STATE_PREPARED);
        // Speed is applied while the player is still not playing, so its pause guard keeps it
        // paused until start below.
        applySpeed();
        // The queued seek is applied before start, so playback begins at that position.
        if (pendingSeek >= 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = -1;
        }
        if (startMode == 1) {
            // start now sees PREPARED, so it starts the player and posts playing true.
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETED still counts as prepared, so start plays again and seekTo still works.
        setState(STATE_COMPLETED);
        if (listener != null) {
            listener.postPlayingChanged(false);
            listener.onPlayComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        if (listener != null) {
            listener.onPlayError(new PlayerError(what, extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.postBufferEvent(new BufferEvent(true));
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.postBufferEvent(new BufferEvent(false));
            }
        }
        // Only buffering start and end are forwarded; returning false leaves every info code
        // unhandled.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (listener != null) {
            // A size change keeps the current state and posts the event directly instead of
            // through setState.
            listener.postPlayerEvent(new PlayerEvent(state, width, height));
        }
    }
}
