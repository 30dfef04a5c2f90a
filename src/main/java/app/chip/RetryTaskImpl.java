package app.chip;

/* SKELETON */
public class RetryTaskImpl {
}
