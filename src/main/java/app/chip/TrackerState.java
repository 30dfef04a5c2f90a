package app.chip;

/* SKELETON */
public class TrackerState {
    public int firstCount;
    public boolean firstFlag;
    public int secondCount;
    public boolean secondFlag;

}
