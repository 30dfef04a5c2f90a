package app.chip;

/* SKELETON */
public class DefaultScheduler {
}
