package app.chip;

/* SKELETON */
public class Padding {
}
