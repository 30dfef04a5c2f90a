/*
 * A checked exception carrying only a message.
 */
package app.chip;

/**
 * The card data could not be taken apart.
 */
public class CardDataException extends Exception {
    public CardDataException(String message) {
        super(message);
    }
}
