package app.chip;

/* SKELETON */
public class FrontStep {
}
