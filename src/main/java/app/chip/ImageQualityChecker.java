package app.chip;

/* SKELETON */
public class ImageQualityChecker {
}
