package app.chip;

/* SKELETON */
public class ErrorDetail {
}
