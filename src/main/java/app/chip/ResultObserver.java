package app.chip;

/* SKELETON */
public interface ResultObserver {
}
