package app.chip;

/* SKELETON */
public class ResultTracker {
}
