package app.chip;

/* SKELETON */
public class TrimState {
}
