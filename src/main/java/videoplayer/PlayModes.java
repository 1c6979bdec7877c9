package videoplayer;

/**
 * The play modes: 0 once, 1 list (continue per loop setting), 4 shuffle (not offered by the
 * single-video player, which falls back to list).
 */
public final class PlayModes {
    public static final PlayMode LIST = new PlayMode(1);

    private PlayModes() {
    }

    public static PlayMode getDefault() {
        return LIST;
    }

    public static PlayMode fallback() {
        return LIST;
    }
}
