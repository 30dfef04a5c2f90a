/*
 * Checked exception that carries only the message the caller supplies.
 */
package app.chip;

final public class KycFailureException extends Exception {
    public KycFailureException(String message) {
        super(message);
    }
}
