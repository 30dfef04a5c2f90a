package app.chip;

/* SKELETON */
public class ErrorInfo {
}
