package app.chip;

/* SKELETON */
public class ImageMetrics {
}
