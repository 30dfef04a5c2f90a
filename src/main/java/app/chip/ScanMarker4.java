package app.chip;

/* SKELETON */
public class ScanMarker4 {
}
