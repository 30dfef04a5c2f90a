package app.chip;

/* SKELETON */
public class KeyMaterial {
}
