package kit;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the face-effects SDK's face beauty model: beauty parameter name to value. */
public class BeautyKit {
    private final Map<String, Float> params = new HashMap<>();

    public synchronized void setParams(Map<String, Float> values) {
        params.clear();
        params.putAll(values);
    }

    public synchronized float getParam(String key) {
        Float value = params.get(key);
        return value == null ? 0f : value;
    }

    public synchronized Map<String, Float> getParams() {
        return new HashMap<>(params);
    }

    public synchronized void clear() {
        params.clear();
    }
}
