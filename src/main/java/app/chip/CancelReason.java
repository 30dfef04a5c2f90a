package app.chip;

/* SKELETON */
public enum CancelReason {
}
