package app.chip;

/* SKELETON */
public class CardDataException {
}
