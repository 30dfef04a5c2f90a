package app.chip;

/* SKELETON */
public class ResultStore {
}
