package app.chip;

/* SKELETON */
public class ResidenceCardResult {
}
