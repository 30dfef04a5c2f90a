package app.chip;

/* SKELETON */
public enum ThreadValueMaps {
}
