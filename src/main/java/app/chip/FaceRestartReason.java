package app.chip;

/* SKELETON */
public enum FaceRestartReason {
}
