package app.chip;

/* SKELETON */
public class QualityEvaluator {
}
