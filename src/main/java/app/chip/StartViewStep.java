package app.chip;

/* SKELETON */
public class StartViewStep {
}
