/*
 * Lists the terms screen's error codes; TermsError.isLogged compares ordinals, so a constant's
 * position relative to SERVICE_UNAVAILABLE decides whether it is logged.
 */
package app.chip;

/**
 * The declaration order gives the ordinals, so new constants should be added at the end.
 */
public enum TermsErrorCode implements SessionObserver {
    NETWORK_ERROR_INIT,
    WEBVIEW_ERROR,
    ALREADY_AGREED,
    SERVICE_UNAVAILABLE,
    MAINTENANCE,
    TOKEN_EXPIRED,
    UNEXPECTED,
    NO_API_INFO,
    SERVER_INVALID_REQUEST,
    MAINTENANCE_INVALID_BODY,
    VERSION_MISMATCH,
    INVALID_ARGUMENT
}
