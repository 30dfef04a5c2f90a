/*
 * Result codes whose values, -1 and 0, match Android's Activity result codes for OK and canceled.
 */
package app.chip;

public enum ResultCode2 {
    OK(-1),
    CANCEL(0);

    public int code;

    private ResultCode2(int code) {
        this.code = code;
    }
}
