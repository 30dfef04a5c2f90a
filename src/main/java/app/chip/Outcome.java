package app.chip;

/* SKELETON */
public class Outcome {
}
