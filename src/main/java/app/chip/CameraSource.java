package app.chip;

/* SKELETON */
public class CameraSource {
}
