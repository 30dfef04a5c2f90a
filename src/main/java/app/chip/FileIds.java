package app.chip;

/* SKELETON */
public enum FileIds {
}
