/*
 * Keeps one capture failure. The code is final, while the server fields stay null unless
 * CaptureStore.reportError fills them from a DetailedException.
 */
package app.chip;

/**
 * The error that stopped a document or face capture: its code and, for server errors, the
 * server's error code and message. {@link #handled} is set once the screen has shown it.
 */
public final class CaptureError {
    public final ErrorCode3 code;
    public String serverCode;
    public String serverMessage;
    public boolean handled;

    public CaptureError(ErrorCode3 code) {
        this.code = code;
    }
}
