package app.chip;

/* SKELETON */
public class FaceFrameBoundsHolder {
}
