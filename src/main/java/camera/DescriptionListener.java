package camera;

/** Shows a short hint over the preview (empty text hides it). */
public interface DescriptionListener {
    void showDescription(String description);
}
