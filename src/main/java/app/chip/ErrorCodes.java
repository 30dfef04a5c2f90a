package app.chip;

/* SKELETON */
public class ErrorCodes {
}
