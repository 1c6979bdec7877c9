package theme;

/**
 * A colour theme of the app's screens.
 */
public interface Theme {
}
