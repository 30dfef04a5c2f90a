package app.chip;

/* SKELETON */
public enum ResultStatus {
}
