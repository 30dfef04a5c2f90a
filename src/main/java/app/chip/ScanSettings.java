package app.chip;

/* SKELETON */
public class ScanSettings {
}
