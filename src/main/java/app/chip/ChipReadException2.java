/*
 * Checked exception for chip-read failures that carries either a wrapped cause or a plain message.
 */
package app.chip;

public final class ChipReadException2 extends Exception {

    public ChipReadException2(Exception cause) {
        super(cause);
    }

    public ChipReadException2(String message) {
        super(message);
    }
}
