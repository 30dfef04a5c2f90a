package app.chip;

/* SKELETON */
public class KpiEventLogger {
}
