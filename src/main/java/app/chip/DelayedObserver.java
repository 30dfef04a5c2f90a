package app.chip;

/* SKELETON */
public class DelayedObserver {
}
