package app.chip;

/* SKELETON */
public enum ChipFatalType {
}
