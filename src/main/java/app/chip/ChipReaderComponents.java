package app.chip;

/* SKELETON */
public class ChipReaderComponents {
}
