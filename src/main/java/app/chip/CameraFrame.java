package app.chip;

/* SKELETON */
public class CameraFrame {
}
