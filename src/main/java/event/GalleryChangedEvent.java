package event;

/**
 * Posted when photos or videos were added to the gallery.
 */
public class GalleryChangedEvent {
}
