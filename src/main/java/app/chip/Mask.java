package app.chip;

/* SKELETON */
public class Mask {
}
