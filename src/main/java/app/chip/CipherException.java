/*
 * A checked exception that carries only a message; CipherImpl throws it in place of the
 * converter's ProcessException.
 */
package app.chip;

/**
 * A chip image could not be converted; the message is the converter's.
 */
public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
