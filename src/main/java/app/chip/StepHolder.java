package app.chip;

/* SKELETON */
public class StepHolder {
}
