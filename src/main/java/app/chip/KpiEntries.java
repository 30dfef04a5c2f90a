package app.chip;

/* SKELETON */
public class KpiEntries {
}
