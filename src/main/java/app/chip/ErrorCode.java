package app.chip;

/* SKELETON */
public enum ErrorCode {
}
