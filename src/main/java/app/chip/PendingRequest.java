/*
 * Pending error record whose source is either an ErrorCode3 or a FaceErrorCode, with an optional
 * message, tag and title; cancelled starts false.
 */
package app.chip;

public final class PendingRequest {
    public Object source;
    public boolean cancelled = false;
    public String message;
    public String tag;
    /** The error's title from the server, if any. */
    public String title;
    /** Its dialog has been shown. */
    public boolean handled;

    public PendingRequest(ErrorCode3 source) {
        this.source = source;
    }

    public PendingRequest(FaceErrorCode source) {
        this.source = source;
    }
}
