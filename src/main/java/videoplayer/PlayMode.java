package videoplayer;

/**
 * How playback continues after an item ends. Id 0 = stop after the item.
 */
public class PlayMode {
    private final int id;

    PlayMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
