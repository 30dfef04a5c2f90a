package app.chip;

/* SKELETON */
public class Coordinates {
}
