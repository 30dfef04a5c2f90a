/*
 * Pairs OK with -1 and CANCEL with 0, and code is a public, mutable field.
 */
package app.chip;

public enum ResultCode {
    OK(-1),
    CANCEL(0);

    public int code;

    ResultCode(int code) {
        this.code = code;
    }
}
