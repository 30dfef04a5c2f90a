package app.chip;

/* SKELETON */
public class ImageUtils {
}
