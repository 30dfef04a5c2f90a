package app.chip;

/* SKELETON */
public class ImageLoader {
}
