package app.chip;

/* SKELETON */
public class CaptureHolder {
}
