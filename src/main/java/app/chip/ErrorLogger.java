package app.chip;

/* SKELETON */
public class ErrorLogger {
}
