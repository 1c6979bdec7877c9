package camera;

import device.CameraType;

/** Stand-in for the camera device's event callback. All calls arrive on the main thread. */
public interface CameraCallback {
    void onCameraOpened();

    void onCameraChanged(CameraType cameraType, int cameraId);

    void onCameraFocus(boolean success, boolean silent);
}
