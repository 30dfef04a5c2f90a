package app.chip;

/* SKELETON */
public enum QualityLevel {
}
