package device;

/** Stand-in for the camera kit's camera facing type. */
public enum CameraType {
    CAMERA_FRONT, CAMERA_BACK
}
