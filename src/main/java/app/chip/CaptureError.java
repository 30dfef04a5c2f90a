package app.chip;

/* SKELETON */
public class CaptureError {
}
