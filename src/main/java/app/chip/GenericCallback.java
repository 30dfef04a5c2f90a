package app.chip;

/* SKELETON */
public interface GenericCallback {
}
