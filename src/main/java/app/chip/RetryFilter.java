package app.chip;

/* SKELETON */
public class RetryFilter {
}
