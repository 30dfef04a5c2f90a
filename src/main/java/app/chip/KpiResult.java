package app.chip;

/* SKELETON */
public class KpiResult {
}
