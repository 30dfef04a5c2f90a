package app.chip;

/* SKELETON */
public class CameraFailure {
}
