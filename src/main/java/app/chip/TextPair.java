/*
 * An immutable pair of strings; both fields are fixed at construction and may be null.
 */
package app.chip;

/**
 * A pair of strings. As API info, first is the request token and second the base URL of the
 * eKYC server.
 */
public final class TextPair {
    public final String first;
    public final String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
