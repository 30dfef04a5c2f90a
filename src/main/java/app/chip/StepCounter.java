package app.chip;

/* SKELETON */
public class StepCounter {
    public int arg0;

    public StepCounter(int arg0) {
        this.arg0 = arg0;
    }

}
