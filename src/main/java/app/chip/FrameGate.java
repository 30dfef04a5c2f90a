package app.chip;

/* SKELETON */
public class FrameGate {
    public boolean busy;

}
