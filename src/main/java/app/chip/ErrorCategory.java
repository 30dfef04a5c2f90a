package app.chip;

/* SKELETON */
public enum ErrorCategory {
    PERMISSION_NOT_ALLOWED,
    MAINTENANCE,
    ERROR,
    SCREEN_TIMEOUT,
    SESSION_TIMEOUT,
    UNSUPPORTED_DEVICE;


}
