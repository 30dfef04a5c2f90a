package app.chip;

/* SKELETON */
public class Helpers {
}
