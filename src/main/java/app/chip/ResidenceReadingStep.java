package app.chip;

/* SKELETON */
public class ResidenceReadingStep {
}
