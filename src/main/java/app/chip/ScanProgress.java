package app.chip;

/* SKELETON */
public class ScanProgress {
}
