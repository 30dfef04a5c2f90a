package app.chip;

/* SKELETON */
public class ChipReaderState {
}
