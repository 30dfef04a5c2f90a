/*
 * Checked exception for scan failures, carrying only a message.
 */
package app.chip;

public final class ScanException extends Exception {
    public ScanException(String message) {
        super(message);
    }
}
