package app.chip;

/* SKELETON */
public class KpiHelper {
}
