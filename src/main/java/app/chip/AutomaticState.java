package app.chip;

/* SKELETON */
public class AutomaticState {
}
