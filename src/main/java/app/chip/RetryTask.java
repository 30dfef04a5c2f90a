package app.chip;

/* SKELETON */
public class RetryTask {
}
