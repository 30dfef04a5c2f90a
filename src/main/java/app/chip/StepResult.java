package app.chip;

/* SKELETON */
public class StepResult {
}
