package app.chip;

/* SKELETON */
public class AnalyticsFlags {
}
