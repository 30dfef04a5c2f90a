package app.chip;

/* SKELETON */
public class ApiErrorCode {
}
