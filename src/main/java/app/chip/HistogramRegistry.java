package app.chip;

/* SKELETON */
public class HistogramRegistry {
}
