package app.chip;

/* SKELETON */
public class KpiEntry {
}
