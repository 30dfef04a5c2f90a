package app.chip;

/* SKELETON */
public class DefaultOptions {
}
