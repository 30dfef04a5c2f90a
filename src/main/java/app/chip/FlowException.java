/*
 * Checked exception that carries only a message string.
 */
package app.chip;

public final class FlowException extends Exception {
    public FlowException(String message) {
        super(message);
    }
}
