/*
 * Checked exception whose message always says that a size cannot be negative.
 */
package app.chip;

public final class NegativeSizeException extends Exception {
    public NegativeSizeException() {
        super("Size cannot be negative.");
    }
}
