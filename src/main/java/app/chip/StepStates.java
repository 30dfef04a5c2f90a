package app.chip;

/* SKELETON */
public class StepStates {
}
