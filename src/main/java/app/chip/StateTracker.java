package app.chip;

/* SKELETON */
public class StateTracker {
}
