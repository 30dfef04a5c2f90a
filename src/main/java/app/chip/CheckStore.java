package app.chip;

/* SKELETON */
public class CheckStore {
}
