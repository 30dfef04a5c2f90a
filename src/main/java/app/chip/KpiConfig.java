package app.chip;

/* SKELETON */
public class KpiConfig {
}
