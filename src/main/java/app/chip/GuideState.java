package app.chip;

/* SKELETON */
public enum GuideState {
}
