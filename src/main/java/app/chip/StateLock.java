package app.chip;

/* SKELETON */
public class StateLock {
}
