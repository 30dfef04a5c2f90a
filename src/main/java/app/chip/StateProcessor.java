package app.chip;

/* SKELETON */
public class StateProcessor {
}
