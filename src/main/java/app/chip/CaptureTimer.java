package app.chip;

/* SKELETON */
public class CaptureTimer {
    public Object phase;
    public int elapsed;
    public int count;
    public boolean running;

}
