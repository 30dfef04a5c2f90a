package app.chip;

/* SKELETON */
public class SecondaryState {
}
