package app.chip;

/* SKELETON */
public class DataPair {
}
