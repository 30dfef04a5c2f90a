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

    /** The photoType the upload API uses for this side: "1" front, "2" back, "3" diagonal. */
    public String photoType() {
        return String.valueOf(ordinal() + 1);
    }
}
