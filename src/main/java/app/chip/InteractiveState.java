package app.chip;

/* SKELETON */
public class InteractiveState {
    public InteractiveState progress;

}
