package app.chip;

/* SKELETON */
public class FlashSequencer {
    public VerifyState controller;
    public FlashCounter counter;
    public FlashColors colors;
    public ChipLogMarker analytics;

}
