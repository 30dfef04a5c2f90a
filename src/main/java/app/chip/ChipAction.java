package app.chip;

/* SKELETON */
public enum ChipAction {
}
