package app.chip;

/* SKELETON */
public class FormatException extends RuntimeException {
}
