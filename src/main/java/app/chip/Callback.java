package app.chip;

/* SKELETON */
public class Callback {
}
