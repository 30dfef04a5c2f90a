package app.chip;

/* SKELETON */
public class ChipReadingState {
}
