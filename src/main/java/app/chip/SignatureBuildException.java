package app.chip;

/* SKELETON */
public class SignatureBuildException extends RuntimeException {
}
