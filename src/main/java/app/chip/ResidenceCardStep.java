package app.chip;

/* SKELETON */
public class ResidenceCardStep {
}
