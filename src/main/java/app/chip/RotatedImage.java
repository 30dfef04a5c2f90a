package app.chip;

/* SKELETON */
public class RotatedImage {
}
