package app.chip;

/* SKELETON */
public class Dimension {
}
