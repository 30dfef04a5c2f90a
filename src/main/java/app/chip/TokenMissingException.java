package app.chip;

/* SKELETON */
public class TokenMissingException extends RuntimeException {
}
