package app.chip;

/**
 * Face orientation values; the constructor does nothing.
 */
public enum FaceDirection {
    FRONT,
    BACK,
    DIAGONAL;

    FaceDirection() {
    }
}
