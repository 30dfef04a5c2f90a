package app.chip;

/* SKELETON */
public class ChipReadContext {
}
