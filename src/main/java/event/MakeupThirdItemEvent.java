package event;

/** Posted on the event bus: makeup third item changed. */
public class MakeupThirdItemEvent {
}
