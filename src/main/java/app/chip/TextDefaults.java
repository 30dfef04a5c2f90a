package app.chip;

/* SKELETON */
public enum TextDefaults {
}
