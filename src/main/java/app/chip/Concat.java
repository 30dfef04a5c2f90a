package app.chip;

/* SKELETON */
public class Concat {
}
