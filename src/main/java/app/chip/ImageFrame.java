package app.chip;

/* SKELETON */
public class ImageFrame {
}
