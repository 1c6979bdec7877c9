package playerevent;

/**
 * Bus event: the video output was attached (visible) or detached.
 */
public class VisibilityEvent {
    private final boolean visible;

    private VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public static VisibilityEvent of(boolean visible) {
        return new VisibilityEvent(visible);
    }
}
