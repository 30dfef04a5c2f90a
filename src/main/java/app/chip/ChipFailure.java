package app.chip;

/* SKELETON */
public class ChipFailure {
}
