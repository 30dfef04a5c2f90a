package app.chip;

/* SKELETON */
public class NameException extends RuntimeException {
}
