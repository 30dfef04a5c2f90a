package app.chip;

/* SKELETON */
public class EventFormatException extends RuntimeException {
}
