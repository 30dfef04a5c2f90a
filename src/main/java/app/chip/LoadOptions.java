package app.chip;

/* SKELETON */
public class LoadOptions {
}
