package app.chip;

/* SKELETON */
public class RetryPolicy {
    public int arg0;

    public RetryPolicy(int arg0) {
        this.arg0 = arg0;
    }

}
