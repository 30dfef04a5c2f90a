package app.chip;

/* SKELETON */
public class DetectionHandler {
}
