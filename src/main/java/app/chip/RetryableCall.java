package app.chip;

/* SKELETON */
public class RetryableCall {
}
