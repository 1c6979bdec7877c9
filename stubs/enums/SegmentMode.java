package enums;

/** Stand-in for the face-effects SDK's body segmentation modes. */
public enum SegmentMode {
    MODE_SEG_GPU_COMMON
}
