package app.chip;

/* SKELETON */
public class ExceptionHandlers {
}
