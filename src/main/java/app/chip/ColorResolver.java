package app.chip;

/* SKELETON */
public class ColorResolver {
}
