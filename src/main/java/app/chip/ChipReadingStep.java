package app.chip;

/* SKELETON */
public enum ChipReadingStep {
}
