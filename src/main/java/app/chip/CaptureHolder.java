package app.chip;

/* SKELETON */
public class CaptureHolder {
    public CaptureHolder capture;

}
