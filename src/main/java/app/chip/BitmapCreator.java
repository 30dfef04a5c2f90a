package app.chip;

/* SKELETON */
public class BitmapCreator {
}
