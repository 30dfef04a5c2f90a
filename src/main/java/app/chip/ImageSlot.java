package app.chip;

/* SKELETON */
public class ImageSlot {
}
