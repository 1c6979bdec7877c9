package camera;

import android.content.Context;

/**
 * Stand-in for the device orientation/light sensor. There is no sensor on the host: rotation is 0
 * and the scene is bright unless a test sets other values.
 */
public class OrientationSensor {
    private OrientationListener listener;
    private int rotation;
    private boolean lowLight;
    private boolean sensorFlashEnabled;
    private boolean started;

    public OrientationSensor(Context context) {
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public int getRotation() {
        return rotation;
    }

    /** Sets the device angle and rotation, as a sensor event would. */
    public void setRotation(int angle, int rotation) {
        this.rotation = rotation;
        if (started && listener != null) {
            listener.onOrientationSensorChanged(angle, rotation);
        }
    }

    public boolean isLowLight() {
        return sensorFlashEnabled && lowLight;
    }

    public void setLowLight(boolean lowLight) {
        this.lowLight = lowLight;
    }

    public void setSensorFlashEnabled(boolean enabled) {
        sensorFlashEnabled = enabled;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public interface OrientationListener {
        void onOrientationSensorChanged(int angle, int rotation);
    }
}
