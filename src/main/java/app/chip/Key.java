package app.chip;

/* SKELETON */
public class Key {
}
