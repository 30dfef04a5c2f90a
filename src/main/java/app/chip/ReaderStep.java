package app.chip;

/* SKELETON */
public class ReaderStep {
}
