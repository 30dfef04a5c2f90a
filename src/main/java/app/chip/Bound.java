package app.chip;

/* SKELETON */
public interface Bound {
}
