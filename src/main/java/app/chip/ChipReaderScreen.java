package app.chip;

/* SKELETON */
public class ChipReaderScreen {
}
