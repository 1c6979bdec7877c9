package enums;

/** Stand-in for the face-effects SDK's input mode (still image or video stream). */
public enum InputMode {
    IMAGE, VIDEO
}
