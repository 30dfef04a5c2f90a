package app.chip;

/* SKELETON */
public class ReadStep {
}
