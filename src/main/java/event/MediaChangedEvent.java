package event;

/**
 * Posted when the media store content changed; type tells what changed.
 */
public class MediaChangedEvent {
    public final int type;

    public MediaChangedEvent(int type) {
        this.type = type;
    }

    public static MediaChangedEvent create(int type) {
        return new MediaChangedEvent(type);
    }
}
