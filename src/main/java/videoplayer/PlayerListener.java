/*
 * Receives PlayerCore's state, size, visibility, buffering, error, completion and playing
 * callbacks; PlayerCore calls each one only when a listener is set.
 */
package videoplayer;

import playerevent.BufferEvent;
import playerevent.PlayerEvent;

/**
 * Callbacks of PlayerCore, delivered on the main thread.
 */
public interface PlayerListener {
    void postPlayerEvent(PlayerEvent event);

    void postVisibilityChanged(boolean visible);

    void onPlayError(PlayerError error);

    void postBufferEvent(BufferEvent event);

    void onPlayComplete();

    void postPlayingChanged(boolean playing);
}
