package playerevent;

/**
 * Bus event: the current item of the play list changed.
 */
public class PlayItemEvent {
}
