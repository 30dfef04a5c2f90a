package app.chip;

/* SKELETON */
public class ScanKind {
}
