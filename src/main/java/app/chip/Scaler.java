package app.chip;

/* SKELETON */
public class Scaler {
}
