/*
 * ScreenResult.writeTo sends name(), so renaming a constant changes the status string the app
 * receives.
 */
package app.chip;

/**
 * How a verification screen ended, as reported to the app.
 */
public enum ResultStatus {
    SUCCESS,
    USER_CANCEL,
    MAINTENANCE,
    PERMISSION_NOT_ALLOWED,
    SCREEN_TIMEOUT,
    SESSION_TIMEOUT,
    UNSUPPORTED_DEVICE,
    ERROR
}
