package app.chip;

/* SKELETON */
public class PhaseThreeState {
}
