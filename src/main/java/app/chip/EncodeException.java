package app.chip;

/* SKELETON */
public class EncodeException extends RuntimeException {
}
