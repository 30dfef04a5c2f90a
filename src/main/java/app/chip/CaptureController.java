package app.chip;

/* SKELETON */
public class CaptureController {
    public CaptureController progressStore;
    public CaptureController tracker;
    public ChipLogMarker logger;

}
