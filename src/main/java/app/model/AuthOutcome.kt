/*
 * Eight possible end states of an authentication attempt: success or a failure cause.
 */
package app.model

enum class AuthOutcome {
    MAINTENANCE,
    PERMISSION_NOT_ALLOWED,
    SCREEN_TIMEOUT,
    SESSION_TIMEOUT,
    USER_CANCEL,
    UNSUPPORTED_DEVICE,
    ERROR,
    SUCCESS
}
