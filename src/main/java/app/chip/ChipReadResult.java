package app.chip;

/* SKELETON */
public class ChipReadResult {
}
