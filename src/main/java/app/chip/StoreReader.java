package app.chip;

/* SKELETON */
public class StoreReader {
}
