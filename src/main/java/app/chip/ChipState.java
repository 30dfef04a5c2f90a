package app.chip;

/* SKELETON */
public class ChipState {
}
