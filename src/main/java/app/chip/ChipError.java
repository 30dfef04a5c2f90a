package app.chip;

/* SKELETON */
public class ChipError {
}
