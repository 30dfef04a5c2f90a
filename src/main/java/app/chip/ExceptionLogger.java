package app.chip;

/* SKELETON */
public class ExceptionLogger {
}
