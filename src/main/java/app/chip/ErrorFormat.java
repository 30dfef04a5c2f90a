package app.chip;

/* SKELETON */
public class ErrorFormat {
}
