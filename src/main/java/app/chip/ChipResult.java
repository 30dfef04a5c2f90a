package app.chip;

/* SKELETON */
public class ChipResult {
}
