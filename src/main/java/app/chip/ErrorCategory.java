package app.chip;

/* SKELETON */
public enum ErrorCategory {
}
