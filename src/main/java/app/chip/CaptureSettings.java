package app.chip;

/* SKELETON */
public class CaptureSettings {
}
