package app.chip;

/* SKELETON */
public class DataGroupSet {
}
