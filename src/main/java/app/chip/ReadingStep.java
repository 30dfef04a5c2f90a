package app.chip;

/* SKELETON */
public class ReadingStep {
}
