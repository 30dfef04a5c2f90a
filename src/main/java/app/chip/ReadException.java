package app.chip;

/* SKELETON */
public class ReadException extends RuntimeException {
}
