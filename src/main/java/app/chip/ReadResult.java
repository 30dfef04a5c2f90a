package app.chip;

/* SKELETON */
public class ReadResult {
}
