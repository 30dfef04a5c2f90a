package app.chip;

/* SKELETON */
public class ValueBundle {
}
