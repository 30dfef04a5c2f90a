/*
 * Checked exception for a request body that could not be built or sent, carrying either a cause or
 * a plain message.
 */
package app.chip;

/**
 * A request body could not be built or sent.
 */
public class CardException extends Exception {
    public CardException(Exception cause) {
        super(cause);
    }

    public CardException(String message) {
        super(message);
    }
}
