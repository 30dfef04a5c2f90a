/*
 * Checked exception that carries only a message.
 */
package app.chip;

public final class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }
}
