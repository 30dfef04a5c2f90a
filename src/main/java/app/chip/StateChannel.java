package app.chip;

/* SKELETON */
public class StateChannel {
}
