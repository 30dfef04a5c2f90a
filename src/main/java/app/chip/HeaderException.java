/*
 * Checked exception that carries only a message string.
 */
package app.chip;

public final class HeaderException extends Exception {
    public HeaderException(String message) {
        super(message);
    }
}
