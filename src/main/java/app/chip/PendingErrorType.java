package app.chip;

/* SKELETON */
public enum PendingErrorType {
}
