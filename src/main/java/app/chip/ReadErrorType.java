package app.chip;

/* SKELETON */
public enum ReadErrorType {
}
