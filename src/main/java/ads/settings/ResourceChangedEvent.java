package ads.settings;

/**
 * Bus event: downloadable resources changed.
 */
public class ResourceChangedEvent {
}
