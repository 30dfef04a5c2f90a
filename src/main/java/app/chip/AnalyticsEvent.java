package app.chip;

/* SKELETON */
public class AnalyticsEvent {
}
