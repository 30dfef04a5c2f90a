/*
 * Checked exception that carries another Exception as its cause.
 */
package app.chip;

public final class ExceptionWrapper extends Exception {
    public ExceptionWrapper(Exception error) {
        super(error);
    }
}
