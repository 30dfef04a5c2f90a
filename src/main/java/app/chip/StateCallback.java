package app.chip;

/* SKELETON */
public class StateCallback {
}
