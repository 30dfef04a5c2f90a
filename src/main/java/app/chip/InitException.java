package app.chip;

/* SKELETON */
public class InitException extends RuntimeException {
}
