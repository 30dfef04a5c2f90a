package app.chip;

/* SKELETON */
public class ChipReaderSession {
}
