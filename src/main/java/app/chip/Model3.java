package app.chip;

/* SKELETON */
public class Model3 {
}
