package app.chip;

/* SKELETON */
public class KpiLogger {
}
