package app.chip;

/* SKELETON */
public class FaceLandmarkDetector {
}
