package app.chip;

/* SKELETON */
public class ReaderConfig {
}
