package app.chip;

/* SKELETON */
public class CaptureComponents {
}
