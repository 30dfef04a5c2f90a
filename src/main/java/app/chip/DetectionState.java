package app.chip;

/* SKELETON */
public class DetectionState {
}
