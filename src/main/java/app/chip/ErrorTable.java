package app.chip;

/* SKELETON */
public enum ErrorTable {
}
