package app.chip;

/* SKELETON */
public class FaceOptions {
}
