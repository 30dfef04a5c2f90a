package app.chip;

/* SKELETON */
public class ScanSession {
}
