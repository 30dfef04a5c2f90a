package app.chip;

/* SKELETON */
public class AnalyticsLogger {
}
