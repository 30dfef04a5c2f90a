package app.chip;

/* SKELETON */
public class Steps {
}
