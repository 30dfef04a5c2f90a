/*
 * Builds the terms screen's errors, either from a known code or by classifying a thrown failure,
 * and decides which of them go to the client log.
 */
package app.chip;

/**
 * An error of the terms screen: its code, the title and message to show (server maintenance
 * notices), and the exception behind it when there is one.
 */
public final class TermsError {
    public final TermsErrorCode code;
    public final String title;
    public final String message;
    public final Throwable cause;

    public TermsError(TermsErrorCode code, String title, String message, Throwable cause) {
        this.code = code;
        this.title = title;
        this.message = message;
        this.cause = cause;
    }

    public static TermsError of(TermsErrorCode code, Throwable cause) {
        return new TermsError(code, null, null, cause);
    }

    /**
     * The error for a failed request: 401 expired token, 503 maintenance (with the notice's texts),
     * 400 invalid request, an unreadable notice, and otherwise a network error.
     */
    public static TermsError of(Throwable error) {
        TermsErrorCode code;
        // The checks run in order and the first matching type wins; any throwable not listed
        // becomes NETWORK_ERROR_INIT.
        if (error instanceof TokenExpiredException) {
            code = TermsErrorCode.TOKEN_EXPIRED;
        } else if (error instanceof ServerMaintenanceException) {
            code = TermsErrorCode.MAINTENANCE;
        } else if (error instanceof InvalidRequestException) {
            code = TermsErrorCode.SERVER_INVALID_REQUEST;
        } else if (error instanceof LocalizedErrorException) {
            code = TermsErrorCode.MAINTENANCE_INVALID_BODY;
        } else {
            code = TermsErrorCode.NETWORK_ERROR_INIT;
        }
        String title = null;
        String message = null;
        // Title and message are taken from any DisplayLabels error, whichever code was chosen
        // above.
        if (error instanceof DisplayLabels) {
            title = ((DisplayLabels) error).title();
            message = ((DisplayLabels) error).message();
        }
        return new TermsError(code, title, message, error);
    }

    /** Server-side failures are also sent to the client log (SERVICE_UNAVAILABLE to INVALID_ARGUMENT). */
    public boolean isLogged() {
        // Compares declaration positions: MAINTENANCE is 4 and SERVICE_UNAVAILABLE is 3, so
        // MAINTENANCE is logged, while NETWORK_ERROR_INIT at 0 is not.
        return code.ordinal() >= TermsErrorCode.SERVICE_UNAVAILABLE.ordinal();
    }
}
