package callback;

/**
 * App-level callback registered with AppState at start.
 */
public class AppCallback {
}
