package app.chip;

/* SKELETON */
public class StateHolder {
    public StateHolder store;

}
