package app.chip;

/* SKELETON */
public enum ErrorType {
}
