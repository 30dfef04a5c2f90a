package app.chip;

/* SKELETON */
public enum Notice {
}
