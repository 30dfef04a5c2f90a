package app.chip;

/* SKELETON */
public class EucJpLookup {
}
