package app.chip;

/* SKELETON */
public class DataStore {
}
