package app.chip;

/* SKELETON */
public class CaptureMetadata {
}
