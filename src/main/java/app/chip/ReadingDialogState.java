package app.chip;

/* SKELETON */
public class ReadingDialogState {
}
