package app.chip;

/* SKELETON */
public class CropRect {
}
