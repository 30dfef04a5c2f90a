package app.chip;

/* SKELETON */
public class StepTimer {
}
