package app.chip;

/* SKELETON */
public class NcmbException extends RuntimeException {
}
