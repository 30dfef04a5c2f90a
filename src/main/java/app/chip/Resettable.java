package app.chip;

/* SKELETON */
public class Resettable {
}
