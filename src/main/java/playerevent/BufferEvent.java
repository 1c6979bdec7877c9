package playerevent;

/**
 * Bus event: the player started or stopped buffering.
 */
public class BufferEvent {
    private final boolean buffering;

    public BufferEvent(boolean buffering) {
        this.buffering = buffering;
    }
}
