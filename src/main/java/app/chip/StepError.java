/*
 * Holds one error of the chip flow; code and status are fixed at construction, while title and
 * message are filled in afterwards when known.
 */
package app.chip;

/**
 * An error recorded in the chip flow: its code, the status that came with it (HTTP status or
 * card status word, -1 when none) and, for server errors, the title and message to show.
 */
public final class StepError {
    public final ErrorCode2 code;
    public final int status;
    public String title;
    public String message;

    public StepError(ErrorCode2 code, int status) {
        this.code = code;
        this.status = status;
    }
}
