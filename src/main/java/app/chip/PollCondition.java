package app.chip;

/* SKELETON */
public class PollCondition {
    public int arg0;

    public PollCondition(int arg0) {
        this.arg0 = arg0;
    }

}
