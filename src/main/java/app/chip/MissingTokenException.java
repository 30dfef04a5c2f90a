package app.chip;

/* SKELETON */
public class MissingTokenException {
}
