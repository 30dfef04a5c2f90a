package app.chip;

/* SKELETON */
public class ValuePair {
}
