/*
 * Checked exception that carries only a message, with no cause attached.
 */
package app.chip;

/**
 * The card text names an external character that the card does not hold.
 */
public class NameException extends Exception {
    public NameException(String message) {
        super(message);
    }
}
