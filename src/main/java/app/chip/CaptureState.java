package app.chip;

/* SKELETON */
public enum CaptureState {
}
