package app.chip;

/* SKELETON */
public class ErrorText {
}
