package playerevent;

/**
 * Bus event: the current item played to its end.
 */
public class PlayCompleteEvent {
}
