package app.chip;

/* SKELETON */
public class LifecycleCallback {
}
