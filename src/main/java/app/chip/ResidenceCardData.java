package app.chip;

/* SKELETON */
public class ResidenceCardData {
}
