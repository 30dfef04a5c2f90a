/*
 * A checked exception that carries another Exception as its cause and nothing else.
 */
package app.chip;

public final class WrappedException3 extends Exception {
    public WrappedException3(Exception exc) {
        super(exc);
    }
}
