/*
 * Treats two floats as equal when their absolute difference is below 1e-5.
 */
package util;

/**
 * Float comparison that tolerates rounding.
 */
public final class FloatUtils {
    private static final float EPSILON = 1e-5f;

    private FloatUtils() {
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
