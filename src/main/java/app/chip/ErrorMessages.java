package app.chip;

/* SKELETON */
public class ErrorMessages {
}
