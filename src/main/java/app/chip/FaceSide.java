package app.chip;

/* SKELETON */
public enum FaceSide {
}
