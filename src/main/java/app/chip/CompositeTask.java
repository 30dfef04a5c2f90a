package app.chip;

/* SKELETON */
public class CompositeTask {
}
