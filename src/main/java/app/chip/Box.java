package app.chip;

/* SKELETON */
public class Box {
}
