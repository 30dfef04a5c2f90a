package app.chip;

/* SKELETON */
public class FaceProcessResult {
}
