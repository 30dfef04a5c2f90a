package app.chip;

/* SKELETON */
public class TrackerState {
}
