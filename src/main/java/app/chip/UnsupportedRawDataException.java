/*
 * Checked exception with a fixed message, taking no cause or extra detail.
 */
package app.chip;

public final class UnsupportedRawDataException extends Exception {
    public UnsupportedRawDataException() {
        super("unsupported raw data type");
    }
}
