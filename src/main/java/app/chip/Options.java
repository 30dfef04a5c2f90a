package app.chip;

/* SKELETON */
public class Options {
}
