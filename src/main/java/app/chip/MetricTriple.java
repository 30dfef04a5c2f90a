package app.chip;

/* SKELETON */
public class MetricTriple {
}
