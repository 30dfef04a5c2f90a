package app.chip;

/* SKELETON */
public class ColorScheme {
}
