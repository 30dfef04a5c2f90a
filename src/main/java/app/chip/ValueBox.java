package app.chip;

/* SKELETON */
public class ValueBox {
}
