/*
 * The same eight authentication end states, in the same declaration order.
 */
package app.model

enum class AuthResult2 {
    MAINTENANCE,
    PERMISSION_NOT_ALLOWED,
    SCREEN_TIMEOUT,
    SESSION_TIMEOUT,
    USER_CANCEL,
    UNSUPPORTED_DEVICE,
    ERROR,
    SUCCESS
}
