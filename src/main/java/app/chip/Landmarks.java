package app.chip;

/* SKELETON */
public class Landmarks {
}
