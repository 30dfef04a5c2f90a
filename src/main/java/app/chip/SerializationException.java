package app.chip;

/* SKELETON */
public class SerializationException extends RuntimeException {
}
