package app.chip;

/* SKELETON */
public class ChipCardReader {
}
