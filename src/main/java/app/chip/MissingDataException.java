package app.chip;

/* SKELETON */
public class MissingDataException {
}
