package app.chip;

/* SKELETON */
public class CameraException {
}
