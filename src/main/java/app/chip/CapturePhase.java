package app.chip;

/* SKELETON */
public class CapturePhase {
}
