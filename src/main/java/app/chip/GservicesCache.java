package app.chip;

/* SKELETON */
public enum GservicesCache {
}
