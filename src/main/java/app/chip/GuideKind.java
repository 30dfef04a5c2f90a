package app.chip;

/* SKELETON */
public enum GuideKind {
}
