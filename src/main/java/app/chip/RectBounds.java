package app.chip;

/* SKELETON */
public class RectBounds {
}
