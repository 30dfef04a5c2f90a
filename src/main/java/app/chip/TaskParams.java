/*
 * Groups an NfcCardVerifier with an integer code and a message into one mutable value.
 */
package app.chip;

public final class TaskParams {
    public NfcCardVerifier request;
    public int code;
    public String message;

    public TaskParams(NfcCardVerifier request, int code, String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }
}
