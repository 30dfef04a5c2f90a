package app.chip;

/* SKELETON */
public enum ImageOptions {
}
