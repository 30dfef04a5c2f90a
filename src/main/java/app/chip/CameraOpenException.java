package app.chip;

/* SKELETON */
public class CameraOpenException {
}
