/*
 * Checked exception that carries no message and no cause.
 */
package app.chip;

public final class FlowException2 extends Exception {
    public FlowException2() {
    }
}
