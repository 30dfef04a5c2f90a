package app.chip;

/* SKELETON */
public class ResultKey {
}
