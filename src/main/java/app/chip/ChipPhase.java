package app.chip;

/* SKELETON */
public enum ChipPhase {
}
