package app.chip;

/* SKELETON */
public enum ReadingPhase {
}
