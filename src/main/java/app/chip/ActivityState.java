package app.chip;

/* SKELETON */
public class ActivityState {
}
