package app.chip;

/* SKELETON */
public enum Endpoint {
}
