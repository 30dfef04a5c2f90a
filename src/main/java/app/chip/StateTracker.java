package app.chip;

/* SKELETON */
public class StateTracker {
    public int arg0;

    public StateTracker(int arg0) {
        this.arg0 = arg0;
    }

}
