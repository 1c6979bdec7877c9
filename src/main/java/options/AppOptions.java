package options;

/**
 * The app's options handed to ConfigManager at start.
 */
public class AppOptions {
}
