package app.chip;

/* SKELETON */
public class AnalyticsHost {
}
