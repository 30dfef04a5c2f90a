package app.chip;

/* SKELETON */
public class Scope {
}
