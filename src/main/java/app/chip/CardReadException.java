/*
 * Checked exception that only carries a message string.
 */
package app.chip;

public final class CardReadException extends Exception {
    public CardReadException(String message) {
        super(message);
    }
}
