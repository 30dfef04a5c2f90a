package app.chip;

/* SKELETON */
public class StepError {
}
