package app.chip;

/* SKELETON */
public class ImageQualityMetrics {
}
