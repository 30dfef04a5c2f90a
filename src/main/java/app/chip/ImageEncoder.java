package app.chip;

/* SKELETON */
public class ImageEncoder {
}
