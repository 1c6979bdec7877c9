package app.config;

/**
 * A loaded config: status 1 with the parsed data, or 0 when nothing could be read.
 */
public class ConfigResult {
    private final int status;
    private final Object data;
    private final boolean updated;

    ConfigResult(int status, Object data, boolean updated) {
        this.status = status;
        this.data = data;
        this.updated = updated;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public boolean isUpdated() {
        return updated;
    }
}
