package app.chip;

/* SKELETON */
public enum Bitmaps {
}
