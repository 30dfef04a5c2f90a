package app.chip;

/* SKELETON */
public class FaceStep {
}
