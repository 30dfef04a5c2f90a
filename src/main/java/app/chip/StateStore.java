package app.chip;

/* SKELETON */
public class StateStore {
}
