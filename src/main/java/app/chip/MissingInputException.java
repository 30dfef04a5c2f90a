package app.chip;

/* SKELETON */
public class MissingInputException {
}
