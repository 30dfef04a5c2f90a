/*
 * Checked exception with an empty message and no cause.
 */
package app.chip;

public final class EmptyException extends Exception {
    public EmptyException() {
        super("");
    }
}
