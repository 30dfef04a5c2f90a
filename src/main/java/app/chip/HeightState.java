package app.chip;

/* SKELETON */
public class HeightState {
}
