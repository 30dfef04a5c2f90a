package app.chip;

/* SKELETON */
public enum ScaleConfig {
}
