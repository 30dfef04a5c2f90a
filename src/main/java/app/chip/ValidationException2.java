/*
 * Checked exception carrying only a message, which is passed straight to Exception.
 */
package app.chip;

public final class ValidationException2 extends Exception {

    public ValidationException2(String message){

        super(message);

    }

}
