package app.chip;

/* SKELETON */
public class KpiFormatter {
}
