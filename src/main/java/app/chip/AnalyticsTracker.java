package app.chip;

/* SKELETON */
public class AnalyticsTracker {
}
