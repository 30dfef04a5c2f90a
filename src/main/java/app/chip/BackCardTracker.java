package app.chip;

/* SKELETON */
public class BackCardTracker {
}
