/*
 * Checked exception that carries a numeric response code and a detail string; its message shows
 * only the code.
 */
package app.chip;

public final class ResponseCodeException extends Exception {
    public ResponseCodeException(String detail, int code) {
        super("response code: " + code);
        this.code = code;
        this.detail = detail;
    }

    public int code;
    public String detail;
}
