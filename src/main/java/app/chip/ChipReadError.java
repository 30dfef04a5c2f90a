package app.chip;

/* SKELETON */
public class ChipReadError {
}
