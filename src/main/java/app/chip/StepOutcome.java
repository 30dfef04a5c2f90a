package app.chip;

/* SKELETON */
public class StepOutcome {
}
