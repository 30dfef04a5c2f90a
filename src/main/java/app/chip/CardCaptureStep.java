package app.chip;

/* SKELETON */
public enum CardCaptureStep {
}
