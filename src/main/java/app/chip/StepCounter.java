package app.chip;

/* SKELETON */
public class StepCounter {
}
