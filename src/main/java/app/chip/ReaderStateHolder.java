package app.chip;

/* SKELETON */
public class ReaderStateHolder {
}
