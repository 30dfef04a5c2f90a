package app.chip;

/* SKELETON */
public class ParcelableOptions {
}
