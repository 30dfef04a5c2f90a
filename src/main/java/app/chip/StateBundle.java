package app.chip;

/* SKELETON */
public class StateBundle {
}
