package enums;

/** Stand-in for the face-effects SDK's camera facing. */
public enum CameraFacing {
    CAMERA_FRONT, CAMERA_BACK
}
