package app.chip;

/* SKELETON */
public class SurfaceListener {
}
