package app.chip;

/* SKELETON */
public class RetryCondition {
}
