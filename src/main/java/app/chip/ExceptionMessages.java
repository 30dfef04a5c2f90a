package app.chip;

/* SKELETON */
public class ExceptionMessages {
}
