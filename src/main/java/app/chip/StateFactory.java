package app.chip;

/* SKELETON */
public class StateFactory {
}
