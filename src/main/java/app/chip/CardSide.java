package app.chip;

/* SKELETON */
public enum CardSide {
}
