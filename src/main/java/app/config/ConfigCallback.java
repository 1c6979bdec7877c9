/*
 * Receives a ConfigTask's results, which the task posts on the main thread.
 */
package app.config;

public interface ConfigCallback {
    void onResult(ConfigResult result);
}
