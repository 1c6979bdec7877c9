package ads.manager;

import android.content.Context;

import callback.RegisterCallback;
import logging.FuLogger;

/**
 * Stand-in for the face-effects SDK entry point: log levels and licence registration. No licence
 * can be checked here, so every registration is refused.
 */
public class FaceUnitySdk {
    private static FuLogger.Level traceLevel = FuLogger.Level.OFF;
    private static FuLogger.Level logLevel = FuLogger.Level.OFF;

    public static void setTraceLevel(FuLogger.Level level) {
        traceLevel = level;
    }

    public static void setLogLevel(FuLogger.Level level) {
        logLevel = level;
    }

    public static void register(Context context, byte[] key, RegisterCallback callback) {
        callback.onFail(-1, "no licence");
    }
}
