/*
 * An immutable bus event carrying the new PlayMode; the constructor is private, so instances come
 * only from of().
 */
package playerevent;

import videoplayer.PlayMode;

/**
 * Bus event: the play mode changed.
 */
public class PlayModeEvent {
    private final PlayMode mode;

    private PlayModeEvent(PlayMode mode) {
        this.mode = mode;
    }

    public static PlayModeEvent of(PlayMode mode) {
        return new PlayModeEvent(mode);
    }
}
