package app.chip;

/* SKELETON */
public class CameraFacing {
}
