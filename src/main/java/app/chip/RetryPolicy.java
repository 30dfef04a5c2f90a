package app.chip;

/* SKELETON */
public class RetryPolicy {
}
