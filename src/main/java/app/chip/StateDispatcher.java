package app.chip;

/* SKELETON */
public class StateDispatcher {
}
