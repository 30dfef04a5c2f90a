package app.chip;

/* SKELETON */
public class KeyGenerationException extends RuntimeException {
}
