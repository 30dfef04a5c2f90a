package app.chip;

/* SKELETON */
public class DiagonalCardTracker {
}
