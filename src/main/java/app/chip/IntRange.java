package app.chip;

/* SKELETON */
public class IntRange {
}
