package app.chip;

/* SKELETON */
public class TiffBitmapFactory {
}
