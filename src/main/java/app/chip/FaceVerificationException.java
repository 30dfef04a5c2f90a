/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package app.chip;

public final class FaceVerificationException extends Exception {
    public FaceVerificationException(String message) {
        super(message);
    }
}
