package app.chip;

/* SKELETON */
public class Triplex {
}
