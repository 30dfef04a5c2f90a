package app.chip;

/* SKELETON */
public class CardException extends RuntimeException {
}
