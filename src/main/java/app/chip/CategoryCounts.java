package app.chip;

/* SKELETON */
public class CategoryCounts {
}
