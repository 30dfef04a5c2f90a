package app.chip;

/* SKELETON */
public interface ChipReadingData {
}
