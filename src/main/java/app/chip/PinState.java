package app.chip;

/* SKELETON */
public class PinState {
}
