package app.chip;

/* SKELETON */
public class ContextColors {
}
