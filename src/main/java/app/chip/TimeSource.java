package app.chip;

/* SKELETON */
public class TimeSource {
    public int arg0;

    public TimeSource(int arg0) {
        this.arg0 = arg0;
    }

}
