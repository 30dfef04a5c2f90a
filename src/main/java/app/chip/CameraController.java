package app.chip;

/* SKELETON */
public class CameraController {
}
