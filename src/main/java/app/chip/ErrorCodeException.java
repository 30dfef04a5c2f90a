/*
 * Checked exception that carries an ErrorCode2 value in a public field.
 */
package app.chip;

public final class ErrorCodeException extends Exception {
    public ErrorCode2 errorCode;

    public ErrorCodeException(ErrorCode2 code) {
        super();
        this.errorCode = code;
    }
}
