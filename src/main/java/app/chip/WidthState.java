package app.chip;

/* SKELETON */
public class WidthState {
}
