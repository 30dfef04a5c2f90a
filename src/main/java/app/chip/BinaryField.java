package app.chip;

/* SKELETON */
public class BinaryField {
}
