package app.chip;

/* SKELETON */
public interface ObserverSource {
}
