package app.chip;

/* SKELETON */
public class ErrorResult {
}
