package camera;

import android.content.Context;

/**
 * Stand-in for the device orientation/light sensor. There is no sensor on the host: rotation is 0
 * and the scene is bright.
 */
public class OrientationSensor {
    private OrientationListener listener;
    private boolean sensorFlashEnabled;
    private boolean started;

    public OrientationSensor(Context context) {
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public int getRotation() {
        return 0;
    }

    public boolean isLowLight() {
        return false;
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
