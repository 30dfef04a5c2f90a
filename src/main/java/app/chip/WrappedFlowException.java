/*
 * Checked exception that wraps another exception as its cause.
 */
package app.chip;

public final class WrappedFlowException extends Exception {
    public WrappedFlowException(final Exception cause) {
        super(cause);
    }
}
