package app.chip;

/* SKELETON */
public enum DocumentKind {
}
