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

    public synchronized void clear() {
        params.clear();
    }
}
