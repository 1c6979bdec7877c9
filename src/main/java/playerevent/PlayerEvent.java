package playerevent;

/**
 * Bus event: the player's state or video size changed.
 */
public class PlayerEvent {
    private final int state;
    private final int videoWidth;
    private final int videoHeight;

    public PlayerEvent(int state, int videoWidth, int videoHeight) {
        this.state = state;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
