/*
 * Internal document types keyed by code, with a lookup from an extra value and a mapping to the
 * public kind.
 */
package app.chip;

/**
 * Identity documents the SDK verifies. The ordinal is used by the flows (0 driver's license,
 * 1 My Number card, 2 residence card, 3 driving history certificate, 4 passport); {@link #code}
 * is the value passed in the "liquid_document_type" extra (see {@link DocumentKind}).
 */
public enum DocumentType2 {
    DRIVER_LICENSE(1),
    MY_NUMBER_CARD(2),
    RESIDENCE_CARD(3),
    DRIVING_HISTORY_CARD(4),
    PASSPORT(5);

    public final int code;

    DocumentType2(int code) {
        this.code = code;
    }

    /**
     * The document for an extra value.
     *
     * @throws IllegalArgumentException for an unknown code (for example the -1 of a missing extra)
     */
    public static DocumentType2 fromValue(int code) {
        // A linear scan by code; for example, fromValue(3) returns RESIDENCE_CARD.
        for (DocumentType2 type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown document type: " + code);
    }

    /** The public kind with the same code. */
    public DocumentKind toKind() {
        // This indexes by ordinal, not by code, so it relies on both enums declaring their
        // constants in the same order. For example, RESIDENCE_CARD has ordinal 2 and gets
        // DocumentKind.RESIDENCE_CARD.
        return DocumentKind.values()[ordinal()];
    }
}
