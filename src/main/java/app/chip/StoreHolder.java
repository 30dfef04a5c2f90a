package app.chip;

/* SKELETON */
public class StoreHolder {
}
