package app.chip;

/* SKELETON */
public class Pair {
}
