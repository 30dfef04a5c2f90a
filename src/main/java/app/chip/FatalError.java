package app.chip;

/* SKELETON */
public enum FatalError {
}
