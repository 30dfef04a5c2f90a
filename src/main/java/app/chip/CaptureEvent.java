package app.chip;

/* SKELETON */
public enum CaptureEvent {
}
