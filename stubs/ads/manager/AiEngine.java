package ads.manager;

import java.util.EnumMap;
import java.util.Map;

import enums.AiType;
import enums.InputMode;
import enums.OutputMode;
import enums.SegmentMode;

/**
 * Stand-in for the face-effects SDK's AI engine. It keeps the settings it is given and remembers
 * which models were loaded; a loaded model stays loaded for the life of the process. There is no
 * face tracker, so no face is ever reported.
 */
public class AiEngine {
    private static final AiEngine INSTANCE = new AiEngine();

    private final Map<AiType, String> models = new EnumMap<>(AiType.class);
    private boolean loadOnDemand = true;
    private int faceFlags;
    private int maxFaces = 1;
    private int trackingMode;
    private int faceRate;
    private int handRate;
    private SegmentMode segmentMode;
    private InputMode inputMode = InputMode.VIDEO;
    private OutputMode outputMode = OutputMode.VIDEO;

    public static AiEngine getInstance() {
        return INSTANCE;
    }

    /** Tracking confidence of the face at the given index, 0 when no such face is tracked. */
    public float getIntensity(int faceIndex) {
        return 0f;
    }

    public int getFaceCount() {
        return 0;
    }

    public synchronized void loadModel(String path, AiType type) {
        if (path != null) {
            models.put(type, path);
        }
    }

    public synchronized boolean isModelLoaded(AiType type) {
        return models.containsKey(type);
    }

    public void setLoadOnDemand(boolean loadOnDemand) {
        this.loadOnDemand = loadOnDemand;
    }

    public void setFaceFlags(int faceFlags) {
        this.faceFlags = faceFlags;
    }

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public void setTrackingMode(int trackingMode) {
        this.trackingMode = trackingMode;
    }

    public void setFaceRate(int faceRate) {
        this.faceRate = faceRate;
    }

    public void setHandRate(int handRate) {
        this.handRate = handRate;
    }

    public void setSegmentMode(SegmentMode segmentMode) {
        this.segmentMode = segmentMode;
    }

    public void setInputMode(InputMode inputMode) {
        this.inputMode = inputMode;
    }

    public void setOutputMode(OutputMode outputMode) {
        this.outputMode = outputMode;
    }
}
