package app.chip;

/* SKELETON */
public interface RetryTarget {
}
