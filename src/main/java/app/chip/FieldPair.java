package app.chip;

/* SKELETON */
public class FieldPair {
}
