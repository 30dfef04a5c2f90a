package app.chip;

/* SKELETON */
public class MuscleCheckStep {
}
