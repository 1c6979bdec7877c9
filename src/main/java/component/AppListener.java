package component;

/**
 * The app's component listener, kept by ComponentRegistry.
 */
public class AppListener {
}
