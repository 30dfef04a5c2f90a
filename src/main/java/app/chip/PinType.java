package app.chip;

/* SKELETON */
public enum PinType {
}
