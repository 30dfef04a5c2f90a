package app.chip;

/* SKELETON */
public class StateSnapshot {
}
