package device;

/** Stand-in for the camera kit's frame source kind. */
public enum CameraSource {
    CUSTOM
}
