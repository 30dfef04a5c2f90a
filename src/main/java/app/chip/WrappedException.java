/*
 * Checked exception that wraps another exception as its cause.
 */
package app.chip;

public final class WrappedException extends Exception {

    public WrappedException(Exception exception) {
        super(exception);
    }

}
