package event;

/** Posted on the event bus: segment stickers changed changed. */
public class SegmentStickersChangedEvent {
}
