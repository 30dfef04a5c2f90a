package app.chip;

/* SKELETON */
public class Checks {
}
