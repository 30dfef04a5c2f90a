package app.chip;

/* SKELETON */
public class ValueHolder {
}
