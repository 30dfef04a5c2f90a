package app.chip;

/* SKELETON */
public class ReaderProvider {
}
