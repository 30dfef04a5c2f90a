package app.chip;

/* SKELETON */
public class ChipReadingData {
}
