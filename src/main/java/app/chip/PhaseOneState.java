package app.chip;

/* SKELETON */
public class PhaseOneState {
}
