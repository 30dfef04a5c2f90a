package app.chip;

/* SKELETON */
public class CameraPermissionHandler {
}
