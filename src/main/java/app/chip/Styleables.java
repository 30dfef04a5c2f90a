package app.chip;

/* SKELETON */
public class Styleables {
}
