package app.chip;

/* SKELETON */
public enum ImageKind {
}
