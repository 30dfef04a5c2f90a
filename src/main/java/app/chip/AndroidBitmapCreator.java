package app.chip;

/* SKELETON */
public class AndroidBitmapCreator {
}
