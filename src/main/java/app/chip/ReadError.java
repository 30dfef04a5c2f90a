package app.chip;

/* SKELETON */
public class ReadError {
}
