package app.chip;

/* SKELETON */
public class CountedItem {
}
