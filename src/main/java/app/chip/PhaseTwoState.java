package app.chip;

/* SKELETON */
public class PhaseTwoState {
}
