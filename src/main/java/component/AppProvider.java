package component;

/**
 * The app's component provider, kept by ComponentRegistry.
 */
public class AppProvider {
}
