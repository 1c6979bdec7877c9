package event;

/** Posted on the event bus: makeup module changed. */
public class MakeupModuleEvent {
}
