package app.chip;

/* SKELETON */
public class RequestTracker {
}
