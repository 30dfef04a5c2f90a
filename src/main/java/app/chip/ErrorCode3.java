/*
 * Error kinds set on the verification flow; VerifyResultHandler picks among
 * FRONT_AND_DIAGONAL_NOT_MATCH, NO_FACE_DETECTED, AUTO_VERIFICATION_FAILURE and UNEXPECTED, and of
 * maps a failed request to one.
 */
package app.chip;

public enum ErrorCode3 implements SessionObserver {
    FRONT_AND_DIAGONAL_NOT_MATCH,
    NO_FACE_DETECTED,
    AUTO_VERIFICATION_FAILURE,
    NETWORK_ERROR,
    NETWORK_ERROR_INIT,
    SERVICE_UNAVAILABLE,
    MAINTENANCE,
    CAMERA_PERMISSION_ALREADY_REFUSED,
    CAMERA_PERMISSION_REFUSED_NOW,
    SCREEN_TIMEOUT,
    TOKEN_EXPIRED,
    UNEXPECTED,
    NO_API_INFO,
    SERVER_INVALID_REQUEST,
    INVALID_APPLICATION_STATUS,
    REQUEST_COMPLETED_VERIFICATION,
    UNSUPPORTED_DEVICE,
    MAINTENANCE_INVALID_BODY,
    INVALID_ARGUMENT_VERIFICATION_METHOD;

    private ErrorCode3() {
    }

    /**
     * The error for a failed request: 401 expired token, 503 maintenance, 400 invalid request, an
     * unreadable maintenance notice, and anything else a network error.
     */
    public static ErrorCode3 of(Throwable error) {
        // Checks run top to bottom and the first match wins, so a throwable that is an instance of
        // two of these types gets the earlier code; null or any other type falls through to
        // NETWORK_ERROR.
        if (error instanceof TokenExpiredException) {
            return TOKEN_EXPIRED;
        }
        if (error instanceof ServerMaintenanceException) {
            return MAINTENANCE;
        }
        if (error instanceof InvalidRequestException) {
            return SERVER_INVALID_REQUEST;
        }
        if (error instanceof LocalizedErrorException) {
            return MAINTENANCE_INVALID_BODY;
        }
        return NETWORK_ERROR;
    }
}
