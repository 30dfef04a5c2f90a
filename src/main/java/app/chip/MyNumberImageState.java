package app.chip;

/* SKELETON */
public enum MyNumberImageState {
}
