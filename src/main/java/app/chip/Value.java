package app.chip;

/* SKELETON */
public class Value {
}
