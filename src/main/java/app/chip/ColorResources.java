package app.chip;

/* SKELETON */
public class ColorResources {
}
