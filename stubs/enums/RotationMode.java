package enums;

/** Stand-in for the face-effects SDK's texture rotation modes. */
public enum RotationMode {
    CCROT90_FLIPVERTICAL
}
