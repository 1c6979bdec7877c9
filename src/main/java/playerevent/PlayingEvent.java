/*
 * An immutable bus event with one playing flag, built only through of() and read back through
 * isPlaying().
 */
package playerevent;

/**
 * Bus event: playback started or stopped.
 */
public class PlayingEvent {
    private final boolean playing;

    private PlayingEvent(boolean playing) {
        this.playing = playing;
    }

    public static PlayingEvent of(boolean playing) {
        return new PlayingEvent(playing);
    }

    public boolean isPlaying() {
        return playing;
    }
}
