package app.chip;

/* SKELETON */
public class ImageTools {
}
