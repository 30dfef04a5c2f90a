package app.chip;

/* SKELETON */
public class ScanProgress {
    public Object phase;
    public int progress;
    public int count;
    public boolean enabled;

}
