package app.chip;

/* SKELETON */
public class RetryingObservable {
}
