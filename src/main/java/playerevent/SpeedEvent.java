package playerevent;

/**
 * Bus event: the playback speed changed.
 */
public class SpeedEvent {
    private final float speed;

    private SpeedEvent(float speed) {
        this.speed = speed;
    }

    public static SpeedEvent of(float speed) {
        return new SpeedEvent(speed);
    }
}
