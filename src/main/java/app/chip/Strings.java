package app.chip;

/* SKELETON */
public class Strings {
}
