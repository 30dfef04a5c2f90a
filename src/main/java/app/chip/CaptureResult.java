package app.chip;

/* SKELETON */
public class CaptureResult {
}
