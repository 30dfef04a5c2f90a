package app.chip;

/* SKELETON */
public class CipherException extends RuntimeException {
}
