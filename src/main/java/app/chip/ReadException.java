/*
 * Checked exception that carries only a message and no cause.
 */
package app.chip;

/**
 * An external character image of the card could not be converted.
 */
public class ReadException extends Exception {
    public ReadException(String message) {
        super(message);
    }
}
