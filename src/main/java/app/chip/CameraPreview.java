package app.chip;

/* SKELETON */
public class CameraPreview {
}
