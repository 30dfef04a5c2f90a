package app.chip;

/* SKELETON */
public class ScanHandler {
}
