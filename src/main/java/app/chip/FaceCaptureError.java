package app.chip;

/* SKELETON */
public class FaceCaptureError {
}
