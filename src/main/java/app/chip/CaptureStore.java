/*
 * Holds the current VerificationState and records the error that stops the capture. Each report
 * replaces any earlier error, so the last one wins. Codes whose ordinal lies in 5..18 are also
 * sent to the logger.
 */
package app.chip;

/**
 * Holds the state of one document capture and records the error that stops it. Errors in the
 * server/device band (SERVICE_UNAVAILABLE .. INVALID_ARGUMENT_VERIFICATION_METHOD, ordinals 5-18)
 * are also written to the client log.
 */
public final class CaptureStore {
    public VerificationState model = new VerificationState();
    public final ChipLogMarker logger;

    public CaptureStore(ChipLogMarker logger) {
        this.logger = logger;
    }

    /** Records the error; logged by name when it is in the logged band. */
    public void reportCode(ErrorCode3 code) {
        // The error is stored before logging, so the screen sees it even if logging fails
        // afterwards.
        model.error = new CaptureError(code);
        if (isLogged(code)) {
            logger.logError(code.name(), "");
        }
    }

    /** Records the error with its cause; a server error detail adds the server's code and message. */
    public void reportError(ErrorCode3 code, Throwable cause) {
        CaptureError error = new CaptureError(code);
        // Only a DetailedException adds the server code and message; any other cause leaves both
        // null.
        if (cause instanceof DetailedException) {
            error.serverCode = ((DetailedException) cause).code();
            error.serverMessage = ((DetailedException) cause).detail();
        }
        model.error = error;
        if (isLogged(code)) {
            logger.logException(code.name(), cause);
        }
    }

    /** Starts a new capture with an empty state. */
    public void reset() {
        // Callers still holding the old model, such as a posted request, keep writing to it and
        // never reach the new one.
        model = new VerificationState();
    }

    static boolean isLogged(ErrorCode3 code) {
        // Depends on declaration order. For example, ordinal 4 is not logged and ordinal 18 is, so
        // inserting or moving ErrorCode3 constants changes which errors reach the log.
        int ordinal = code.ordinal();
        return ordinal >= 5 && ordinal <= 18;
    }
}
