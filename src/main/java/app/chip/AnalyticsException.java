package app.chip;

/* SKELETON */
public class AnalyticsException extends RuntimeException {
}
