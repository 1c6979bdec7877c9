package event;

/** Posted on the event bus: segment stickers changed. */
public class SegmentStickersChangedEvent {
}
