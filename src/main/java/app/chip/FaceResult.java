package app.chip;

/* SKELETON */
public class FaceResult {
}
