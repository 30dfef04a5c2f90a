package app.chip;

/* SKELETON */
public class StageTracker {
}
