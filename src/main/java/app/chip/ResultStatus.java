package app.chip;

/* SKELETON */
public enum ResultStatus {
    OK,
    CANCEL,
    ERROR,
    MAINTENANCE,
    PERMISSION_NOT_ALLOWED,
    SCREEN_TIMEOUT,
    SESSION_TIMEOUT,
    UNSUPPORTED_DEVICE,
    SUCCESS,
    USER_CANCEL;


}
