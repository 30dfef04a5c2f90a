package app.chip;

/* SKELETON */
public class EncodingException extends RuntimeException {
}
