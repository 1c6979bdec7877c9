package event;

/** Posted on the event bus: makeup effect item changed. */
public class MakeupEffectItemEvent {
}
