package app.chip;

/* SKELETON */
public class Flags {
}
