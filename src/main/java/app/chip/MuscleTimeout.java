package app.chip;

/* SKELETON */
public class MuscleTimeout {
}
