package app.chip;

/* SKELETON */
public class ErrorFactory {
}
