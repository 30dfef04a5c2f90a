package app.chip;

/* SKELETON */
public enum CaptureStep {
}
