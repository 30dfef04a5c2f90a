package app.chip;

/* SKELETON */
public class CacheObserver {
}
