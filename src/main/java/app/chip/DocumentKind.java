/*
 * The public list of document kinds with their extra codes.
 */
package app.chip;

/**
 * Document kinds an app can ask the SDK to verify. {@link #code} is what goes into the
 * "liquid_document_type" extra of the SDK screens.
 */
public enum DocumentKind {
    DRIVER_LICENSE(1),
    MY_NUMBER_CARD(2),
    RESIDENCE_CARD(3),
    DRIVING_HISTORY_CARD(4),
    PASSPORT(5);

    public final int code;

    DocumentKind(int code) {
        this.code = code;
    }

    /** The internal document type with the same code. */
    public DocumentType2 toType() {
        // This goes through the code lookup, so each kind maps to the internal type that has the
        // same code.
        return DocumentType2.fromValue(code);
    }
}
