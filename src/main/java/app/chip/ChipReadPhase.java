package app.chip;

/* SKELETON */
public class ChipReadPhase {
}
