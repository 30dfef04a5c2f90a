package app.chip;

/* SKELETON */
public class InteractiveState {
}
