package app.chip;

/* SKELETON */
public class SizedArray {
}
