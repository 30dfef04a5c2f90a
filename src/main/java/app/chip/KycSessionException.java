/*
 * Checked exception built with neither a message nor a cause.
 */
package app.chip;

final public class KycSessionException extends Exception {
    public KycSessionException() {
        super();
    }
}
