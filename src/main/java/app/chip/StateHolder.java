package app.chip;

/* SKELETON */
public class StateHolder {
}
