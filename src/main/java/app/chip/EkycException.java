/*
 * Checked exception built empty, from a message, or around another exception as its cause.
 */
package app.chip;

public final class EkycException extends Exception {
    public EkycException() {
    }

    public EkycException(String message) {
        super(message);
    }

    public EkycException(Exception cause) {
        super(cause);
    }
}
