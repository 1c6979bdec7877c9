package enums;

/** Stand-in for the face-effects SDK's output mode (still image or video stream). */
public enum OutputMode {
    IMAGE, VIDEO
}
