package videoplayer;

/**
 * A MediaPlayer error: what and extra as given to OnErrorListener.
 */
public class PlayerError {
    private final int what;
    private final int extra;

    public PlayerError(int what, int extra) {
        this.what = what;
        this.extra = extra;
    }

    public int getWhat() {
        return what;
    }

    public int getExtra() {
        return extra;
    }
}
