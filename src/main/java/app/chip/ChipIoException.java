/*
 * Checked exception that carries an IOException as its cause.
 */
package app.chip;

import java.io.IOException;

public final class ChipIoException extends Exception {
    public ChipIoException(IOException iOException) {
        super(iOException);
    }
}
