package app.chip;

/* SKELETON */
public class AutomaticState {
    public AutomaticState progress;

}
